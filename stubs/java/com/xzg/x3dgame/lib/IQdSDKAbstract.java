// Stand-in for the game engine's platform SDK contract (the engine is a host program that no
// registry serves; see README): the calls that the engine makes on the platform plug-in.
package com.xzg.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Declares, without bodies, the calls the engine makes on a platform plug-in; X3DGameActivity
 * hands each of its lifecycle callbacks, including onNewIntent and onActivityResult, to the
 * matching _Qdon method, before or after super.
 */
public abstract class IQdSDKAbstract {
    public abstract void _QdCallSdkFuncFromLua(String param1, String param2, String param3);
    public abstract void _QddoSdkQuit(Runnable runnable);
    public abstract void _Qdexit();
    public abstract void _Qdinit(Activity activity);
    public abstract boolean _QdisSdkQuit();
    public abstract void _Qdlogout(String message);
    public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void _QdonDestory();
    public abstract void _QdonNewIntent(Intent intent);
    public abstract void _QdonPause();
    public abstract void _QdonRestart();
    public abstract void _QdonResume();
    public abstract void _QdonStart();
    public abstract void _QdonStop();
    public abstract void _QdopenLogin();
    public abstract void _QdopenPay(String orderId, int amount, int unitPrice, int exchangeRate,
                                    int serverID, int roleID, String nickname,
                                    String goodsDescription, String goodsName, String balanceName,
                                    float currencyName, String roleName, String order, String essentialId,
                                    String extraString, String productCode);
    public abstract void _QdopenUserPanel();
    public abstract void _QdopenYYBLogin(int type);
    public abstract void _QdsetUserInfo(int uid, int sid, int rid, String session, String plat,
                                        String serverName, String roleName, int roleLevel, String roleInfo);
    public abstract void _QdshowDialog(String paramString1, String paramString2);
}
