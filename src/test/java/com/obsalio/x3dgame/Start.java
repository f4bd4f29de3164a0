/*
 * Runs the real launch path once for a person to read. It starts the manager proxy, launches as
 * far as the agreement dialog with LaunchTest's helpers, waits for both texts and prints them,
 * then prints the two buttons, refuse before agree. Unlike LaunchTest it asserts nothing, and it
 * stops the server itself because it has no class teardown.
 */
package com.obsalio.x3dgame;

import android.app.Dialog;

import com.huawei.ads.R;
import com.sun.net.httpserver.HttpServer;

import manager.ManagerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as tapping its icon does, with the manager replacement from stubs/ serving the
 * agreement texts, and prints what the screen shows. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer manager = ManagerServer.startAsProxy();
        LaunchTest.launch();
        Dialog dialog = LaunchTest.loadedDialog();
        System.out.println(LaunchTest.text(dialog, R.id.x3d_privacy_user_text));
        System.out.println(LaunchTest.text(dialog, R.id.x3d_privacy_policy_text));
        System.out.println("[" + LaunchTest.text(dialog, R.id.x3d_privacy_refuse) + "] ["
                + LaunchTest.text(dialog, R.id.x3d_privacy_agree) + "]");
        manager.stop(0);
    }
}
