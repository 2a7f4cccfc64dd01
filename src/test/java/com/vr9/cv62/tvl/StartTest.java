/*
 * Robolectric tests of start-up from the launcher through MainActivity. They cover the
 * notification entry, the VIP switch, the background reminder, the two prompts that use btn_update
 * and the back-to-exit rule. launch runs SplashActivity to its end and builds MainActivity from
 * the intent it started, returning the controller so tests can move it through lifecycle states.
 * Preferences stored before a launch steer each case.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.PlayFragment;
import com.vr9.cv62.tvl.unlock.KeepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the launcher (from the notification when asked) and follows it to MainActivity. */
    private ActivityController<MainActivity> launch(boolean fromNotify) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra(SplashActivity.EXTRA_FROM_NOTIFY, fromNotify)).setup();
        // SplashActivity must finish itself during setup; it is then driven to destroyed so it
        // does not linger beside MainActivity.
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent, not a fresh one, hands MainActivity whatever extras
        // SplashActivity put on it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // One second of looper time lets delayed work posted during start-up run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return controller;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void launcherShowsPlayTabAndNotificationEntryOpensStoredUrl() {
        MainActivity main = launch(false).get();
        // On a normal launch, the fragment in the R.id.tb container must be PlayFragment, shown
        // and with its tab checked, and no other activity is started.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.tb);
        assertTrue(shown instanceof PlayFragment);
        assertTrue(shown.isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rbt_main_play)).isChecked());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A stored notifyUrl plus a launch flagged as coming from the notification must reset
        // App.appNotifyType to 0. After the MainActivity start that launch consumed, UrlActivity
        // must be started next.
        PreferenceUtil.put("notifyUrl", "https://example.com/news");
        launch(true);
        assertEquals(0, App.appNotifyType);
        Intent url = shadowOf(app).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), url.getComponent().getClassName());
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, url).setup().get();
        // The WebView is the first child of the content frame, and the URL it last loaded must be
        // the stored one.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void adAndAnalyticsOnlyForNonVip() {
        launch(false);
        // A default launch writes one log line under the JAnalytics tag; with isPro stored as
        // true, it writes none.
        assertEquals(1, ShadowLog.getLogsForTag("JAnalytics").size());
        ShadowLog.clear();
        PreferenceUtil.put("isPro", true);
        launch(false);
        assertTrue(ShadowLog.getLogsForTag("JAnalytics").isEmpty());
    }

    @Test
    public void reminderPostedInBackgroundAndCancelledOnReturn() {
        ActivityController<MainActivity> controller = launch(false);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Backgrounding MainActivity and idling six seconds must post exactly one notification,
        // whose content intent carries EXTRA_FROM_NOTIFY set to true.
        controller.pause().stop();
        idle(6);
        assertEquals(1, shadowOf(notifications).size());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra(SplashActivity.EXTRA_FROM_NOTIFY, false));
        notifications.cancelAll();
        // After the notifications are cleared and the activity returns to the foreground, a full
        // minute passes with nothing posted.
        controller.start().resume();
        idle(60);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationPromptShownOnceWhenSwitchedOff() {
        // With notifications switched off, launch shows the prompt. Its button opens the app
        // notification settings and removes the prompt, and a later launch does not show it again.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = launch(false).get();
        assertNotNull(main.findViewById(R.id.btn_update));
        main.findViewById(R.id.btn_update).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(main.findViewById(R.id.btn_update));
        assertNull(launch(false).get().findViewById(R.id.btn_update));
    }

    @Test
    public void updatePromptWhenConfigNamesNewerVersion() {
        // A stored update version of "1" gives no prompt and leaves App.isOldUpdate false; "2"
        // sets it and shows the prompt.
        PreferenceUtil.put("bfy_param_update_version", "1");
        assertFalse(launch(false).get().findViewById(R.id.btn_update) != null);
        assertFalse(App.isOldUpdate);
        PreferenceUtil.put("bfy_param_update_version", "2");
        MainActivity main = launch(false).get();
        assertTrue(App.isOldUpdate);
        // The prompt's button opens a view intent and removes the prompt.
        main.findViewById(R.id.btn_update).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(main.findViewById(R.id.btn_update));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launch(false).get();
        // The first back press only shows the press-again toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press finishes MainActivity and starts KeepService with the action "finish".
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KeepService.class.getName(), service.getComponent().getClassName());
        assertEquals("finish", service.getAction());
    }
}
