/*
 * Builds a modal agreement dialog whose two buttons only report to the caller's listener and whose
 * two text views are filled asynchronously. onCreate wires the buttons, blocks cancelling, then
 * starts one worker thread per text. Each thread posts its result through the owning activity's
 * runOnUiThread, so views are only touched on the UI thread. Neither button dismisses the dialog;
 * closing it is left to the listener.
 */
package com.obsalio.x3dgame;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.ads.R;

/**
 * Shows the user agreement and the privacy policy, loaded from the manager server off the UI
 * thread, with an agree and a refuse button. It cannot be cancelled.
 */
public class X3dPrivacyDialog extends Dialog {

    public interface X3dPrivacyDialogEventListener {
        void refuse();

        void confirm();
    }

    private final Activity activity;
    private final X3dPrivacyDialogEventListener listener;

    public X3dPrivacyDialog(Activity activity, X3dPrivacyDialogEventListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x3d_privacy_dialog);
        // With cancelable off, back presses and outside touches do not close the dialog, so the
        // user has to pick a button; LaunchTest checks that back leaves it showing.
        setCancelable(false);
        findViewById(R.id.x3d_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
            }
        });
        findViewById(R.id.x3d_privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refuse();
            }
        });
        // The two fetches run in parallel and may finish in either order; each one fills only its
        // own view.
        load(X3dGameConstants.URL_X3D_GAME_USER, findViewById(R.id.x3d_privacy_user_text));
        load(X3dGameConstants.URL_X3D_GAME_PRIVACY, findViewById(R.id.x3d_privacy_policy_text));
    }

    /**
     * Fetches the text on a worker thread and shows it on the UI thread. A failed fetch leaves the
     * view empty.
     */
    private void load(final String url, final TextView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = X3dHttpUtil.SendGetRequest(url);
                // X3dHttpUtilTest shows null for a non-200 answer and for an unreachable server,
                // and in both cases no update is posted.
                if (text != null) {
                    // The worker thread may not touch views itself, so the update is queued on the
                    // activity's main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setText(text);
                        }
                    });
                }
            }
        }).start();
    }
}
