// Stand-in for QuickSDK's Sdk, see README.
// Init always succeeds, answered later on the main thread as a network round trip would be;
// exit confirms at once. Every call is logged under the tag QuickSDK with what it got.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(QuickSDK.TAG, "init productCode=" + productCode + " productKey=" + productKey);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            }
        });
    }

    public void exit(Activity activity) {
        Log.i(QuickSDK.TAG, "exit");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
    public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(QuickSDK.TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
