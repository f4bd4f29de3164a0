// Stand-in for the game engine's activity (the engine is a host program that no registry serves;
// see README). It forwards its lifecycle to the platform SDK that the game activity hands it.
package com.xzg.x3dgame;

import android.app.Activity;
import android.content.Intent;

import com.xzg.x3dgame.lib.IQdSDKAbstract;

public class X3DGameActivity extends Activity {
    private IQdSDKAbstract platformSdk;

    public void setPlatformSdk(IQdSDKAbstract sdk) {
        platformSdk = sdk;
    }

    /** The SDK that the engine calls for the game's platform requests. */
    public IQdSDKAbstract getPlatformSdk() {
        return platformSdk;
    }

    @Override
    protected void onStart() {
        super.onStart();
        platformSdk._QdonStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platformSdk._QdonRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformSdk._QdonResume();
    }

    @Override
    protected void onPause() {
        platformSdk._QdonPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        platformSdk._QdonStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        platformSdk._QdonDestory();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platformSdk._QdonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSdk._QdonActivityResult(requestCode, resultCode, data);
    }
}
