// Stand-in for QuickSDK, the channel sign-in and billing SDK, which no registry serves; see README.
// It keeps the notifiers that the app registers; Sdk, User and Payment answer through them.
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    static final String TAG = "QuickSDK";
    private static final QuickSDK INSTANCE = new QuickSDK();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public void setIsLandScape(boolean landScape) {
        Log.i(TAG, "setIsLandScape " + landScape);
    }

    /** This stand-in has no exit dialog of its own, so the game shows its own. */
    public boolean isShowExitDialog() {
        return false;
    }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public void setInitNotifier(InitNotifier n) { initNotifier = n; }
    public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
    public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
    public void setPayNotifier(PayNotifier n) { payNotifier = n; }
    public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
}
