/*
 * QuickSDK splash screen on a white background. When the splash stops, it adds itself to
 * GameApplication.activityList so the SDK exit handler can finish it, opens X3dPrivacyActivity and
 * closes.
 */
package com.obsalio.x3dgame;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        // 闪屏背景色（ARGB，白色）
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        GameApplication.activityList.add(this);
        startActivity(new Intent(SplashActivity.this, X3dPrivacyActivity.class));
        finish();

    }
}
