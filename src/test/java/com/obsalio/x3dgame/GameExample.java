/*
 * Prints one run of the engine's main platform calls instead of asserting anything. It signs in
 * account 10086 as player1 through the system properties that User reads, reports a role, places
 * an order and logs out. ShadowLog.stream is set only after setup, so the printed log starts at
 * the login and leaves out the init and lifecycle lines.
 */
package com.obsalio.x3dgame;

import com.xzg.x3dgame.lib.IQdSDKAbstract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine's part, for the README: opens MainActivity, makes the game's platform calls and
 * prints what the QuickSDK and engine stand-ins logged. Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        System.setProperty("quicksdk.uid", "10086");
        System.setProperty("quicksdk.username", "player1");
        IQdSDKAbstract sdk = Robolectric.buildActivity(MainActivity.class).setup().get().getPlatformSdk();
        ShadowLog.stream = System.out;
        sdk._QdopenLogin();
        // server 3, role 1001 "hero" at level 1: created 1700000000, power 5000, vip 3, balance 200, no party
        sdk._QdsetUserInfo(10086, 3, 1001, "session", "plat", "S3", "hero", 1, "1700000000_x_5000_x_3_200_0");
        // 60 gold for order cp-1: goods g60, count 1, price 6
        sdk._QdopenPay("g60", 1, 6, 10, 3, 1001, "hero", "60 gold", "S3", "60 gold", 1f, "hero", "cp-1", "", "note", "");
        sdk._Qdlogout("");
    }
}
