// Stand-in for the game engine's PlatformHelper (the engine is a host program that no registry
// serves; see README). It logs, under the tag PlatformHelper, what the app sends back to the game.
package com.xzg.x3dgame.lib;

import android.util.Log;

import java.util.Arrays;

public class PlatformHelper {
    private static final String TAG = "PlatformHelper";

    /** Key/value pairs of the signed-in account. */
    public static void loginResult(String[] pairs) {
        Log.i(TAG, "loginResult " + Arrays.toString(pairs));
    }

    /** The account is gone: the game goes back to its login. */
    public static void relogin() {
        Log.i(TAG, "relogin");
    }
}
