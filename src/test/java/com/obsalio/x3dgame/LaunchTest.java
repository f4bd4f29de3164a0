/*
 * Walks the launch path from the launcher icon to MainActivity: the splash, the agreement screen,
 * then either the game or an exit. A local ManagerServer acts as the HTTP proxy for the whole
 * class, so the dialog's fetches get the files under ManagerServer.ROOT. launch, loadedDialog and
 * text are shared with Start. Time is driven by idling Robolectric's paused main looper, so the
 * one-second splash, the two-second notice and the three-second refuse delay are stepped through
 * exactly.
 */
package com.obsalio.x3dgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ads.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.time.Duration;

import manager.ManagerServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-5: splash, agreement dialog, agree, refuse and later launches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static HttpServer manager;

    @BeforeClass
    public static void startManager() throws Exception {
        // http.proxyPort points at this server. The second test briefly points it elsewhere and
        // then restores this port.
        manager = ManagerServer.startAsProxy();
    }

    @AfterClass
    public static void stopManager() {
        manager.stop(0);
    }

    /** Starts the activity that the launcher intent names, as tapping the icon does. */
    static Activity tapIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launcher intent tests the manifest, because whichever activity the
        // intent names is the one started; the splash test checks that it is SplashActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> first = Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(first.asSubclass(Activity.class), launcher).setup().get();
    }

    /** Runs the app past the splash. */
    static X3dPrivacyActivity launch() throws Exception {
        Activity splash = tapIcon();
        // After one second the splash asks for the agreement screen. Robolectric only records that
        // start, so the recorded intent is built into X3dPrivacyActivity here.
        idle(1000);
        return Robolectric.buildActivity(X3dPrivacyActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** The dialog once its worker threads are done (both texts filled, or 5 s gone). */
    static Dialog loadedDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The texts come from real worker threads, so this sleeps 25 ms up to 200 times. Each
        // idle(0) runs the UI updates those threads have posted by then. If the texts never
        // arrive, the dialog is returned anyway and the caller's assertions decide.
        for (int i = 0; i < 200 && (text(dialog, R.id.x3d_privacy_policy_text).isEmpty()
                || text(dialog, R.id.x3d_privacy_user_text).isEmpty()); i++) {
            Thread.sleep(25);
            idle(0);
        }
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String served(String name) throws Exception {
        // X3dHttpUtil drops line breaks, as X3dHttpUtilTest shows, so the file is trimmed to
        // compare without its trailing newline.
        return Files.readString(ManagerServer.ROOT.resolve("api/privacy/qk_qimen/" + name)).trim();
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs every task due by then, so delayed
        // posts fire at exact times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashIsWhiteThenOpensTheAgreementScreen() throws Exception {
        Activity splash = tapIcon();
        assertTrue(splash instanceof SplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white in ARGB, the background of the splash view, which is the
        // content's only child.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        idle(1000);
        assertEquals(X3dPrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash registers itself in activityList, so the exit path finishes it too.
        assertTrue(GameApplication.activityList.contains(splash));
    }

    @Test
    public void firstLaunchShowsBothServedTextsAndCannotBeSkipped() throws Exception {
        X3dPrivacyActivity activity = launch();
        Dialog dialog = loadedDialog();
        assertEquals(served("user_agreement.txt"), text(dialog, R.id.x3d_privacy_user_text));
        assertEquals(served("user_privacy.txt"), text(dialog, R.id.x3d_privacy_policy_text));
        assertEquals("同意拒绝", text(dialog, R.id.x3d_privacy_agree) + text(dialog, R.id.x3d_privacy_refuse));

        // A back press on neither the dialog nor the activity gets past the agreement.
        dialog.onBackPressed();
        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Port 1 sends the next launch's fetches to a closed proxy port, so both fail. The dialog
        // must still show its buttons, with the text left empty. The finally block restores the
        // manager's port so later tests get the texts.
        System.setProperty("http.proxyPort", "1");
        try {
            launch();
            dialog = loadedDialog();
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.x3d_privacy_agree).isShown());
            assertEquals("", text(dialog, R.id.x3d_privacy_user_text));
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(manager.getAddress().getPort()));
        }
    }

    @Test
    public void agreeStoresTheChoiceShowsTheNoticeThenOpensTheGame() throws Exception {
        X3dPrivacyActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.x3d_privacy_agree).performClick();

        // Agreeing stores protocol_have_agree=1 in the x3d_protocol preferences, the value that
        // laterLaunchSkipsTheDialog plants to skip the dialog.
        assertEquals(1, activity.getSharedPreferences("x3d_protocol", 0).getInt("protocol_have_agree", 0));
        assertFalse(dialog.isShowing());
        assertNoticeThenGame(activity);
    }

    @Test
    public void refuseToastsClosesTheDialogAndExitsThreeSecondsLater() throws Exception {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.x3d_privacy_refuse).performClick();

        // Nothing happens at 2.9 s, and the exit with status 0 comes at exactly 3 s.
        assertEquals("3秒后游戏将自动退出", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        idle(2900);
        TestSupport.assertExits(() -> idle(100));
    }

    @Test
    public void laterLaunchSkipsTheDialog() throws Exception {
        // Plants the choice that the agree button would have stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("x3d_protocol", 0)
                .edit().putInt("protocol_have_agree", 1).commit();
        X3dPrivacyActivity activity = launch();
        // Robolectric forgets shown dialogs between tests, so null here means this launch showed
        // none.
        assertNull(ShadowDialog.getLatestDialog());
        assertNoticeThenGame(activity);
    }

    private static void assertNoticeThenGame(X3dPrivacyActivity activity) {
        ImageView notice = activity.findViewById(R.id.x3dgame_splash_gonggao);
        // The notice image is identified by the resource it was created from.
        assertEquals(R.drawable.x3d_gonggao, shadowOf(notice.getDrawable()).getCreatedFromResId());
        idle(1900);
        // At 1.9 s nothing has been started. At 2 s the game opens and the agreement screen
        // finishes.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
