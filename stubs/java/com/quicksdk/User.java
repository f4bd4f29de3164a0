// Stand-in for QuickSDK's User, see README.
// The account that a run or test gives it in the system properties quicksdk.uid and
// quicksdk.username is the one that signs in, with a fresh token; with none given, sign-in is
// cancelled. Every call is logged under the tag QuickSDK with what it got.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    private static UserInfo account() {
        String uid = System.getProperty("quicksdk.uid");
        if (uid == null) {
            return null;
        }
        return new UserInfo(uid, System.getProperty("quicksdk.username", uid), UUID.randomUUID().toString());
    }

    public void login(Activity activity) {
        UserInfo user = account();
        if (user == null) {
            Log.i(QuickSDK.TAG, "login cancelled");
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            Log.i(QuickSDK.TAG, "login uid=" + user.getUID());
            QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
        }
    }

    public void logout(Activity activity) {
        Log.i(QuickSDK.TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo isCreate=" + isCreate + " " + role);
    }
}
