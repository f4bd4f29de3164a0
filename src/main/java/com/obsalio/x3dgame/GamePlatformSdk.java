/*
 * Connects the game's SDK-abstraction calls to QuickSDK. The constructor runs _Qdinit, which
 * registers notifiers for init, login, logout, account switch, payment and exit, reads the product
 * code and key from string resources, and then starts SDK initialisation. The init notifier
 * retries on failure and sets has_init on success, and _QdopenLogin does nothing until that flag
 * is set. _QdsetUserInfo parses role data into instance fields that _QdopenPay later reuses, and
 * reports enter-game, create-role and level-up events based on has_login and report_level.
 * Lifecycle methods forward straight to Sdk, and most other SDK calls are posted to the stored
 * activity's UI thread.
 */
package com.obsalio.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xzg.x3dgame.X3DGameActivity;
import com.xzg.x3dgame.lib.IQdSDKAbstract;
import com.xzg.x3dgame.lib.PlatformHelper;
import com.xzg.x3dgame.lib.X3dPreferenceManager;

public class GamePlatformSdk extends IQdSDKAbstract {

    private static final String TAG = GamePlatformSdk.class.getName();
    /**
     * Static, so it is shared by every instance. Logout, account switch and _Qdlogout clear it,
     * and the next _QdsetUserInfo sets it again and reports entering the game.
     */
    private static boolean has_login = false;
    /**
     * Static and empty until _Qdinit reads it from resources. The init retry and the login result
     * both reuse it, as they do product_key.
     */
    private static String product_code = "";
    private static String product_key = "";
    private X3DGameActivity mContext = null;
    /**
     * Level from the most recent _QdsetUserInfo. _QdopenPay copies it into the payment role info,
     * and it is compared with report_level to detect level-ups.
     */
    private int role_level = 0;
    private String role_create_time = "";
    private String role_power = "";
    private String vipLevel;
    private String bindGold;
    private String partyName;
    /**
     * Names the per-role preference store that holds create_tag, so the create-role report is
     * tracked separately for each server and role pair.
     */
    private String pre_key = "";
    /**
     * Level last sent to the SDK. A level-up is reported only when role_level is greater than this
     * value.
     */
    private int report_level;
    /**
     * Set only by the init success notifier. _QdopenLogin checks it before it opens login.
     */
    private boolean has_init = false;

    /**
     * The activity must be an X3DGameActivity, because _Qdinit casts it and a different type
     * throws ClassCastException.
     */
    public GamePlatformSdk(Activity activity) {
        _Qdinit(activity);
    }

    @Override
    public void _QdCallSdkFuncFromLua(String param1, String param2, String param3) {

    }

    @Override
    public void _QddoSdkQuit(Runnable runnable) {

        // Only asks the SDK to exit. The actual shutdown happens later, in the ExitNotifier
        // success callback registered in _Qdinit.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(mContext);
            }
        });

    }

    @Override
    public void _Qdexit() {

    }

    @Override
    public void _Qdinit(Activity activity) {
        // mContext must be assigned before anything else, because every notifier and every
        // runOnUiThread call below uses it.
        mContext = (X3DGameActivity) activity;
        QuickSDK.getInstance().setIsLandScape(true);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String message, String code) {
                Log.e("game-os", "初始化失败,重新初始化");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each init failure starts init again with the same code and key. No retry
                        // count is kept, so this repeats for as long as init keeps failing.
                        Sdk.getInstance().init(mContext, product_code, product_key);
                    }
                });

            }

            @Override
            public void onSuccess() {
                Log.e("game-os", "初始化成功");
                has_init = true;

            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Passes the login result as a flat array of alternating names and values. The
                // channel type is turned into a string by concatenating it with an empty string.
                PlatformHelper.loginResult(new String[]{
                        "uid", userInfo.getUID(),
                        "username", userInfo.getUserName(),
                        "token", userInfo.getToken(),
                        "channelId", "" + Extend.getInstance().getChannelType(),
                        "productCode", GamePlatformSdk.product_code,
                });
            }

            @Override
            public void onFailed(String message, String code) {

            }

            @Override
            public void onCancel() {


            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Clearing has_login makes the next _QdsetUserInfo report entering the game again,
                // after PlatformHelper.relogin.
                has_login = false;
                PlatformHelper.relogin();
            }

            @Override
            public void onFailed(String message, String code) {

            }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // An account switch is handled exactly like a logout: the login flag is reset and
                // PlatformHelper.relogin is called.
                has_login = false;
                PlatformHelper.relogin();
            }

            @Override
            public void onFailed(String message, String code) {

            }

            @Override
            public void onCancel() {
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderId, String message, String code) {


            }

            @Override
            public void onFailed(String orderId, String message, String code) {
            }

            @Override
            public void onCancel(String orderId) {

            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes every activity registered in GameApplication.activityList, then ends
                // the process.
                for (Activity a : GameApplication.activityList) {
                    a.finish();
                }
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String code) {

            }
        });

        // The code and key are looked up by resource name at runtime. If the name is missing,
        // getIdentifier returns 0 and getString then throws Resources.NotFoundException.
        product_code = mContext.getString(mContext.getResources()
                .getIdentifier("product_code", "string", mContext.getPackageName()));
        product_key = mContext.getString(mContext.getResources()
                .getIdentifier("product_key", "string", mContext.getPackageName()));

        // The notifiers are registered above before init starts, so they can receive its success
        // or failure callback.
        Sdk.getInstance().init(mContext, product_code, product_key);
        Sdk.getInstance().onCreate(mContext);
    }

    @Override
    public boolean _QdisSdkQuit() {
        // Reports whether the SDK shows its own exit dialog.
        return QuickSDK.getInstance().isShowExitDialog();
    }

    @Override
    public void _Qdlogout(String message) {
        // The flag is cleared at once, before the SDK logout runs on the UI thread.
        has_login = false;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(mContext);
            }
        });


    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void _QdonDestory() {
        Sdk.getInstance().onDestroy(mContext);
    }

    @Override
    public void _QdonNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void _QdonPause() {
        Sdk.getInstance().onPause(mContext);
    }

    @Override
    public void _QdonRestart() {

        Sdk.getInstance().onRestart(mContext);
    }

    @Override
    public void _QdonResume() {
        Sdk.getInstance().onResume(mContext);
    }

    @Override
    public void _QdonStart() {

        Sdk.getInstance().onStart(mContext);
    }

    @Override
    public void _QdonStop() {
        Sdk.getInstance().onStop(mContext);
    }

    @Override
    public void _QdopenLogin() {
        // If init has not yet succeeded, the call is silently ignored and no login UI appears.
        if (has_init) {
            Log.e("game-os", "初始化成功,登录");
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(mContext);
                }
            });

        }
    }

    @Override
    public void _QdopenPay(final String orderId, final int amount, final int unitPrice, int exchangeRate,
                           final int serverID, final int roleID, String nickname,
                           String goodsDescription, final String goodsName, final String balanceName,
                           float currencyName, final String roleName, final String order, String essentialId,
                           final String extraString, String productCode) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero amount is treated as a count of one. For example, amount 0 gives count 1,
                // and amount 5 gives count 5.
                int count = amount == 0 ? 1 : amount;
                // Role details come from the fields cached by _QdsetUserInfo. Before that method
                // has run, the VIP level, balance and party name are null and the level is 0. The
                // server name is filled from goodsName.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID("" + serverID);
                gameRoleInfo.setServerName(goodsName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID("" + roleID);
                gameRoleInfo.setGameUserLevel("" + role_level);
                gameRoleInfo.setVipLevel(vipLevel);
                gameRoleInfo.setGameBalance(bindGold);
                gameRoleInfo.setPartyName(partyName);
                gameRoleInfo.setRoleCreateTime(role_create_time);


                // The order uses the game's order string as the CP order id and balanceName as
                // both the goods name and description. unitPrice is passed as the amount and
                // orderId as the goods id.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(order);
                orderInfo.setGoodsName(balanceName);
                orderInfo.setGoodsDesc(balanceName);
                orderInfo.setCount(count);
                orderInfo.setAmount(unitPrice);
                orderInfo.setGoodsID("" + orderId);
                orderInfo.setExtrasParams(extraString);

                Payment.getInstance().pay(mContext, orderInfo, gameRoleInfo);
            }
        });

    }

    @Override
    public void _QdopenUserPanel() {


    }

    @Override
    public void _QdopenYYBLogin(int type) {

    }

    @Override
    public void _QdsetUserInfo(int uid, final int sid, final int rid,
                               String session, String plat, final String serverName,
                               final String roleName, final int roleLevel, final String roleInfo) {

        // roleInfo 以 "_" 分隔：[0] 创建时间, [2] 战斗力, [4] vip等级, [5] 绑定金额, [6] 帮派名称
        role_level = roleLevel;
        // Builds the key from the server and role ids. For example, server 3 and role 42 give
        // "3_42".
        pre_key = sid + "_" + rid;
        // Fields 0, 2, 4, 5 and 6 are read, so roleInfo must have at least seven
        // underscore-separated parts; fewer parts throw ArrayIndexOutOfBoundsException. For
        // example, "t_x_p_x_v_g_0" yields create time t, power p, VIP v, balance g and party "0".
        final String[] roleInfoFields = roleInfo.split("_");
        role_create_time = roleInfoFields[0];
        role_power = roleInfoFields[2];
        vipLevel = roleInfoFields[4];
        bindGold = roleInfoFields[5];

        // A party value of "0" is replaced by the same placeholder text used below for the other
        // fields the game does not supply.
        partyName = roleInfoFields[6].equals("0") ? "无" : roleInfoFields[6];
        // Reporting runs on the UI thread. It reads the fields set above and also the captured
        // arguments.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X3dPreferenceManager x3dPreferenceManager = new X3dPreferenceManager(pre_key, mContext);
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID("" + sid);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID("" + rid);
                gameRoleInfo.setGameUserLevel("" + roleLevel);
                gameRoleInfo.setRoleCreateTime(roleInfoFields[0]);
                // An empty power field is reported as "1000" instead.
                if (role_power.equals("")) {
                    gameRoleInfo.setGameRolePower("1000");
                } else {
                    gameRoleInfo.setGameRolePower(role_power);
                }
                gameRoleInfo.setGameBalance(bindGold);
                gameRoleInfo.setVipLevel(vipLevel);
                gameRoleInfo.setPartyName(partyName);

                // Fixed placeholder values fill the role fields the game does not provide.
                gameRoleInfo.setPartyId("1");
                gameRoleInfo.setGameRoleGender("无");
                gameRoleInfo.setPartyRoleId("1");
                gameRoleInfo.setPartyRoleName("无");
                gameRoleInfo.setProfessionId("1");
                gameRoleInfo.setProfession("无");
                gameRoleInfo.setFriendlist("无");

                // On the first call after the login flag was reset, entering the game is always
                // reported. Before that, a create-role report (the true argument) is sent only
                // when the level is 1 and this role's create_tag is still 0. The tag is then set
                // to 1, so each server and role pair reports creation at most once.
                if (!has_login) {
                    has_login = true;
                    report_level = role_level;//更新等级
                    int tag = x3dPreferenceManager.getInt("create_tag", 0);
                    if (role_level == 1 && tag == 0) {
                        x3dPreferenceManager.putInt("create_tag", 1);
                        Log.e("report", "游戏上报：创角");
                        User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, true);
                    }
                    User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, false);
                    Log.e("report", "游戏上报：进入游戏");

                } else if (role_level > report_level) {
                    // Later calls report only an increase in level. For example, with report_level
                    // at 10, a new level of 10 sends nothing, while 11 sends a report and sets
                    // report_level to 11.
                    report_level = role_level;
                    Log.e("report", "游戏上报：升级");
                    User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, false);

                }

            }
        });


    }

    @Override
    public void _QdshowDialog(String paramString1, String paramString2) {

    }
}
