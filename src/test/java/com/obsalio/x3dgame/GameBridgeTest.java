/*
 * Drives MainActivity under Robolectric and checks, through the log lines written under the
 * QuickSDK and PlatformHelper tags, what GamePlatformSdk passes on for each engine call. Each test
 * starts a fresh, fully set-up activity in startGame and takes its SDK from getPlatformSdk. report
 * clears the log, sends one role update and keeps only the setGameRoleInfo lines, so a test can
 * count how many reports one call produced. quicksdk.uid is cleared after every test because User
 * signs in whatever account that property names.
 */
package com.obsalio.x3dgame;

import static android.os.Looper.getMainLooper;
import static com.obsalio.x3dgame.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.xzg.x3dgame.lib.IQdSDKAbstract;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 6-12: the engine's calls on the SDK that MainActivity hands it, down to QuickSDK. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Role info as the engine packs it, split on _x_: creation time t, power 5000, then vip 3,
     * balance 200 and party 0 joined by underscores. The create-report test reads these back as
     * roleCreateTime=t, gameRolePower=5000, vipLevel=3, gameBalance=200 and partyName=无.
     */
    private static final String ROLE = "t_x_5000_x_3_200_0";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private IQdSDKAbstract sdk;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so QuickSDK's init and the first lifecycle calls
        // are already logged, and the posted init answer already delivered, when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = activity.getPlatformSdk();
    }

    @After
    public void forgetAccount() {
        System.clearProperty("quicksdk.uid");
    }

    /** Reports role rid on server 3, then returns the role reports that QuickSDK got. */
    private List<String> report(int rid, int level, String roleInfo) {
        ShadowLog.clear();
        // Role ID rid on server 3 named S3, role name hero, at the given level; the assertions
        // below show where each value lands in GameRoleInfo.
        sdk._QdsetUserInfo(1, 3, rid, "session", "plat", "S3", "hero", level, roleInfo);
        List<String> reports = logs("QuickSDK");
        reports.removeIf(m -> !m.startsWith("setGameRoleInfo"));
        return reports;
    }

    @Test
    public void startInitsQuickSdkWithTheProductResourcesAndRetriesAFailedInit() {
        String init = "init productCode=x3dgame-product-code productKey=x3dgame-product-key";
        assertTrue(GameApplication.activityList.contains(activity));
        // Setup logs landscape mode first, then init with the product code and key, then the
        // onCreate, onStart and onResume calls that MainActivity forwards.
        assertEquals(List.of("setIsLandScape true", init, "onCreate", "onStart", "onResume"), logs("QuickSDK"));

        ShadowLog.clear();
        // A failed init makes GamePlatformSdk call init again with the same product values, so
        // exactly one more init line appears.
        QuickSDK.getInstance().getInitNotifier().onFailed("network", "-1");
        assertEquals(List.of(init), logs("QuickSDK"));
    }

    @Test
    public void loginIsIgnoredBeforeInitThenSignsInTheGivenAccount() {
        System.setProperty("quicksdk.uid", "u42");
        // A fresh GamePlatformSdk has no init answer yet, because Sdk posts onSuccess to the main
        // looper, so this first login is ignored and the engine hears nothing.
        GamePlatformSdk fresh = new GamePlatformSdk(activity);
        fresh._QdopenLogin();
        assertTrue(logs("PlatformHelper").isEmpty());

        // Idling delivers the posted init success. The second login then reaches User, which signs
        // in u42, and the engine gets loginResult.
        shadowOf(getMainLooper()).idle();
        fresh._QdopenLogin();
        String result = logs("PlatformHelper").get(0);
        // The token pattern matches a random UUID string of 36 hex digits and dashes. channelId 0
        // is what Extend answers when quicksdk.channelType is unset.
        assertTrue(result, result.matches("loginResult \\[uid, u42, username, u42, token, [-0-9a-f]{36}, "
                + "channelId, 0, productCode, x3dgame-product-code]"));

        System.clearProperty("quicksdk.uid");
        ShadowLog.clear();
        // With no uid, User cancels, and a cancelled login sends nothing to the engine.
        sdk._QdopenLogin();
        assertEquals(List.of("login cancelled"), logs("QuickSDK"));
        assertTrue(logs("PlatformHelper").isEmpty());
    }

    @Test
    public void logoutAndSwitchReloginAndMakeTheNextReportAnEntry() {
        // The first report makes the role known. After logout the engine is told to relogin, and
        // the same role then gives one report, an entry, instead of nothing.
        report(1001, 5, ROLE);
        sdk._Qdlogout("bye");
        assertEquals(List.of("relogin"), logs("PlatformHelper"));
        assertEquals(1, report(1001, 5, ROLE).size());

        ShadowLog.clear();
        // A successful account switch has the same effect as logout: a relogin to the engine, and
        // the next report is an entry again.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u7", "u7", "t7"));
        assertEquals(List.of("relogin"), logs("PlatformHelper"));
        assertEquals(1, report(1001, 5, ROLE).size());
    }

    @Test
    public void roleReportsCreateOncePerRoleThenEntryAndUpgradesOnly() {
        sdk._Qdlogout("");
        // The first report of a role gives two lines, create and then entry.
        List<String> first = report(1001, 1, ROLE);
        assertEquals(2, first.size());
        assertTrue(first.get(0), first.get(0).startsWith("setGameRoleInfo isCreate=true {serverID=3, serverName=S3, "
                + "gameRoleName=hero, gameRoleID=1001, gameUserLevel=1, roleCreateTime=t, gameRolePower=5000, "
                + "gameBalance=200, vipLevel=3, partyName=无,"));
        assertTrue(first.get(1).startsWith("setGameRoleInfo isCreate=false"));

        // Repeating the same role at the same level reports nothing. A higher level reports once,
        // as a non-create update with Level=2.
        assertEquals(List.of(), report(1001, 1, ROLE));
        List<String> upgrade = report(1001, 2, ROLE);
        assertTrue(upgrade.size() == 1 && upgrade.get(0).contains("isCreate=false") && upgrade.get(0).contains("Level=2"));

        // After logout the known role reports only an entry, never a second create.
        sdk._Qdlogout("");
        List<String> again = report(1001, 1, ROLE);
        assertTrue(again.size() == 1 && again.get(0).contains("isCreate=false"));

        sdk._Qdlogout("");
        // A new role ID creates again. An empty power field is reported as 1000, and a non-zero
        // party field is passed on as the party name.
        List<String> other = report(1002, 1, "t_x__x_3_200_guild");
        assertTrue(other.get(0).contains("isCreate=true") && other.get(0).contains("gameRolePower=1000, "));
        assertTrue(other.get(0).contains("partyName=guild"));
    }

    @Test
    public void payReachesQuickSdkWithTheOrderAndTheLastRoleAndIsUnpaid() {
        report(1001, 7, ROLE);
        ShadowLog.clear();
        // The second argument is the count: 0 is reported as count=1 and 3 as count=3. amount 6.0
        // comes from the price 6, both goodsName and goodsDesc come from 元宝, and the role fields
        // come from the last report, at level 7.
        sdk._QdopenPay("goods1", 0, 6, 10, 3, 1001, "nick", "desc", "S3", "元宝", 1f, "hero", "cp-1", "e", "extra", "pc");
        sdk._QdopenPay("goods1", 3, 6, 10, 3, 1001, "nick", "desc", "S3", "元宝", 1f, "hero", "cp-2", "e", "extra", "pc");
        List<String> pays = logs("QuickSDK");
        assertEquals("pay order={cpOrderID=cp-1, goodsName=元宝, goodsDesc=元宝, count=1, amount=6.0, goodsID=goods1, "
                + "extrasParams=extra} role={serverID=3, serverName=S3, gameRoleName=hero, gameRoleID=1001, "
                + "gameUserLevel=7, vipLevel=3, gameBalance=200, partyName=无, roleCreateTime=t} -> unpaid", pays.get(0));
        assertTrue(pays.get(1).contains("cpOrderID=cp-2") && pays.get(1).contains("count=3"));
    }

    @Test
    public void exitFinishesEveryTrackedActivityAndEndsTheProcess() {
        // The bridge passes QuickSDK's answer through unchanged; here that answer is false.
        assertEquals(QuickSDK.getInstance().isShowExitDialog(), sdk._QdisSdkQuit());
        // Quitting finishes the activities in GameApplication.activityList and ends the process
        // with status 0, which assertExits turns into an exception so the test JVM survives.
        TestSupport.assertExits(() -> sdk._QddoSdkQuit(null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesQuickSdk() {
        ShadowLog.clear();
        // Each controller step calls the matching activity callback, which is forwarded to Sdk, so
        // the log records the callback order.
        controller.pause().stop().restart().resume().newIntent(new Intent("open"));
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // -1 is Activity.RESULT_OK, and null is the absent result data.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent Intent { act=open }",
                "onActivityResult 7 -1 null", "onPause", "onStop", "onDestroy"), logs("QuickSDK"));
    }
}
