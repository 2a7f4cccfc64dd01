/*
 * Robolectric tests of MainActivity's four tabs and the pages their entries open, of the simple
 * pages' back buttons and content, of the privacy tag, and of CommonUtil's date helpers. Clicks
 * are spaced by a one-second idle, because a click straight after another is dropped; the flower
 * click at the end of the first test shows this. Each test builds its own activities. dateRules
 * changes the default time zone and restores it in a finally block.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.raldator.settings.ui.SettingActivity;
import com.raldator.settings.ui.SettingsView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.ChangeVoiceFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.PlayFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * Returns the first visible fragment the manager holds, or null when none is visible, which
     * makes the caller's getClass call fail.
     */
    private static Fragment shownFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    /**
     * Idles before the click, not after, so the previous click's debounce has lapsed. Then it
     * returns the class name of the activity the click started, failing with a
     * NullPointerException if nothing started.
     */
    private static String clickAndNextStarted(MainActivity main, int id) {
        idle(1);
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsShowTheirFragmentsAndEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the tab's clickable container, its radio button and its indicator view;
        // fragments lists the class each tab shows, by the same index.
        int[][] tabs = {{R.id.rl_main_home, R.id.rbt_main_home, R.id.view1}, {R.id.rl_main_general, R.id.rbt_main_general, R.id.view2},
                {R.id.rl_main_play, R.id.rbt_main_play, R.id.view3}, {R.id.rl_main_my_voice, R.id.rbt_main_my_voice, R.id.view4}};
        Class<?>[] fragments = {HomeFragment.class, GeneralFragment.class, PlayFragment.class, ChangeVoiceFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            idle(1);
            assertEquals(fragments[i], shownFragment(main).getClass());
            for (int[] tab : tabs) {
                // Rows are compared by reference, so exactly the clicked tab is checked with its
                // indicator VISIBLE; the others are unchecked and INVISIBLE, not GONE.
                assertEquals(tab == tabs[i], ((RadioButton) main.findViewById(tab[1])).isChecked());
                assertEquals(tab == tabs[i] ? View.VISIBLE : View.INVISIBLE, main.findViewById(tab[2]).getVisibility());
            }
        }
        assertEquals("Official documents", ((TextView) main.findViewById(R.id.educationOfficialDocView)).getText().toString());

        // entries and pages are parallel arrays; tv_play and tv_fun both open VoiceActivity.
        int[] entries = {R.id.tv_play, R.id.iv_flower, R.id.iv_eyes, R.id.iv_food, R.id.iv_basketball, R.id.iv_setting, R.id.tv_fun, R.id.tv_mine};
        Class<?>[] pages = {VoiceActivity.class, FlowerActivity.class, EyesCareActivity.class, FoodActivity.class,
                BasketballActivity.class, SettingActivity.class, VoiceActivity.class, MineActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(pages[i].getName(), clickAndNextStarted(main, entries[i]));
        }
        // Clicked right after the last entry with no idle, this click is dropped and nothing
        // starts.
        main.findViewById(R.id.iv_flower).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(1); // ButterKnife's click debouncer re-enables itself through the main looper
    }

    @Test
    public void pagesShowTheirContentAndClose() {
        for (Class<? extends AppCompatActivity> page : Arrays.asList(FlowerActivity.class, EyesCareActivity.class, FoodActivity.class,
                BasketballActivity.class, PrecautionsActivity.class, RenameActivity.class, MessageActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(page).setup().get();
            idle(1);
            activity.findViewById(R.id.iv_back).performClick();
            // The page's simple name is the failure message, so a failure names the page that did
            // not close.
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
        assertEquals(getString(R.string.food), ((TextView) Robolectric.setupActivity(FoodActivity.class).findViewById(R.id.tv_title)).getText());
        MineActivity host = Robolectric.setupActivity(MineActivity.class);
        // MessageActivity started with 0 must size its image with the dimension ratio 375:2714.
        MessageActivity.startActivity(host, 0);
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("375:2714", ((ConstraintLayout.LayoutParams) message.findViewById(R.id.iv_message).getLayoutParams()).dimensionRatio);

        // SettingFragment goes into MineActivity's R.id.tb container and is committed at once, so
        // its SettingsView text can be read immediately; that text must end with
        // BuildConfig.relyVersion.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.tb, new SettingFragment()).commitNow();
        assertTrue(((TextView) ((SettingsView) host.findViewById(R.id.settingView)).textView).getText().toString().endsWith(BuildConfig.relyVersion));
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void privacyTagFollowsStoredPolicy() {
        // The tag shows while only bfy_param_PrivacyPolicy is stored. Once PrivacyPolicy also
        // holds "v2", a pause and resume must hide it.
        PreferenceUtil.put("bfy_param_PrivacyPolicy", "v2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rl_main_play).performClick();
        idle(1);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.viewTag).getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "v2");
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.viewTag).getVisibility());
    }

    @Test
    public void dateRules() {
        // isDateOneBiggerDate compares dotted dates and answers 大于 (greater), 等于 (equal) or 小于
        // (less) for the first date against the second.
        assertEquals("大于", CommonUtil.isDateOneBiggerDate("2020.01.02", "2020.01.01"));
        assertEquals("等于", CommonUtil.isDateOneBiggerDate("2020.01.01", "2020.01.01"));
        assertEquals("小于", CommonUtil.isDateOneBiggerDate("2019.12.31", "2020.01.01"));
        // getGapCount gives the signed day count from the first date to the second.
        assertEquals(3, CommonUtil.getGapCount("2020-01-01", "2020-01-04"));
        assertEquals(-3, CommonUtil.getGapCount("2020-01-04", "2020-01-01"));
        TimeZone zone = TimeZone.getDefault();
        // In this zone the span crosses the spring daylight-saving change, a 23-hour day, so 47
        // hours must still count as 2 days; the finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(2, CommonUtil.getGapCount("2020-03-07", "2020-03-09"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // getDateAfter rolls across month ends in both directions, here back into the 2020 leap
        // day.
        assertEquals("2020.2.1", CommonUtil.getDateAfter("2020.1.31", 1));
        assertEquals("2020.2.29", CommonUtil.getDateAfter("2020.3.1", -1));
        // getDays lists every date from start to end inclusive, and is empty when the start is
        // after the end.
        assertEquals(Arrays.asList("2020.1.30", "2020.1.31", "2020.2.1"), CommonUtil.getDays("2020.1.30", "2020.2.1"));
        assertTrue(CommonUtil.getDays("2020.2.1", "2020.1.30").isEmpty());
        // transDate drops leading zeros from month and day; getSpecificDate returns only the day,
        // also without a leading zero.
        assertEquals("2020-5-7", CommonUtil.transDate("2020-05-07"));
        assertEquals("7", CommonUtil.getSpecificDate("2020.05.07"));
    }
}
