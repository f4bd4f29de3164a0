/*
 * Adds the game activity to GameApplication.activityList so the exit path can finish it, then
 * installs a GamePlatformSdk bound to this activity as the engine's platform SDK.
 */
package com.obsalio.x3dgame;

import android.os.Bundle;

import com.xzg.x3dgame.X3DGameActivity;

/**
 * The game. It hands the QuickSDK bridge to the engine, which calls it for the platform and
 * forwards its lifecycle to it.
 */
public class MainActivity extends X3DGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApplication.activityList.add(this);
        setPlatformSdk(new GamePlatformSdk(this));
    }
}
