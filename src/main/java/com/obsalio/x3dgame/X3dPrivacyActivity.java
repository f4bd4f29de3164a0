/*
 * Privacy consent screen shown after the splash. On create it goes full screen, loads its layout
 * and checks the stored agreement flag. If the flag is 1, it shows the announcement image and
 * opens MainActivity two seconds later; otherwise it shows X3dPrivacyDialog and waits for the
 * confirm or refuse callback. Confirm stores the flag so later launches skip the dialog, refuse
 * exits the process after three seconds, and back presses are ignored.
 */
package com.obsalio.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.ads.R;
import com.xzg.x3dgame.lib.X3dPreferenceManager;

public class X3dPrivacyActivity extends Activity implements X3dPrivacyDialog.X3dPrivacyDialogEventListener {

    private X3dPrivacyDialog x3dPrivacyDialog = null;

    private X3dPreferenceManager preferenceManager;

    private ImageView gonggao_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, because requestWindowFeature throws AndroidRuntimeException
        // once content has been set.
        openFullScreenModel();
        setContentView(R.layout.x3dgame_privacy);
        initView();
        initPreferenceManager();

        // Defaults to 0 when the key has never been written, so a first launch always shows the
        // dialog.
        int agree_or_not = preferenceManager.getInt(X3dGameConstants.PREFERENCE_KEY_X3D_PROTOCOL_HAVE_AGREE, 0);
        if (agree_or_not == 1) {
            showGonggao();
        } else {
            x3dPrivacyDialog = new X3dPrivacyDialog(X3dPrivacyActivity.this, this);
            x3dPrivacyDialog.show();
        }
    }

    @Override
    public void refuse() {

        // Shows the notice, closes the dialog if it exists, then ends the process 3000 ms later
        // through the application handler.
        Toast.makeText(this, "3秒后游戏将自动退出", Toast.LENGTH_LONG).show();
        if (x3dPrivacyDialog != null) {
            x3dPrivacyDialog.dismiss();
        }
        GameApplication.getsHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 3000);

    }


    @Override
    public void confirm() {

        // The flag is written before the announcement appears, so agreement is remembered even if
        // the app closes during the delay.
        preferenceManager.putInt(X3dGameConstants.PREFERENCE_KEY_X3D_PROTOCOL_HAVE_AGREE, 1);
        showGonggao();

    }

    @Override
    public void onBackPressed() {

    }

    private void initPreferenceManager() {

        preferenceManager = new X3dPreferenceManager(X3dGameConstants.PREFERENCE_NAME_X3D_PROTOCOL, X3dPrivacyActivity.this);

    }

    private void initView() {

        gonggao_image = findViewById(R.id.x3dgame_splash_gonggao);

    }


    private void showGonggao() {
        if (x3dPrivacyDialog != null) {
            x3dPrivacyDialog.dismiss();
        }
        // The announcement drawable is looked up by name at runtime.
        gonggao_image.setImageResource(getResources().getIdentifier("x3d_gonggao", "drawable", getPackageName()));

        // After 2000 ms, opens MainActivity and finishes this activity.
        GameApplication.getsHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMain();
            }
        }, 2000);


    }

    private void gotoMain() {


        startActivity(new Intent(X3dPrivacyActivity.this, MainActivity.class));
        finish();

    }

    public void openFullScreenModel() {
        // Applies only on API 28 and above, where layoutInDisplayCutoutMode exists; older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//android 9.0
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置页面全屏显示
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            int flags = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);

        }
    }

}
