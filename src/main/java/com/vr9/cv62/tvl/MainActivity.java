/*
 * Hosts a four-tab screen, shows a full-screen ad or a pushed link at launch, prompts once about
 * disabled notifications, and runs a repeating notification timer. initView sets the update flag,
 * shows the play tab through initFragment, then handles the launch type and registers the
 * event-bus listener. Tab clicks go through toggleFragment, which hides the fragment at
 * lastSelectedPosition and shows or adds the chosen one, while onViewClicked keeps the radio
 * buttons and the four indicator views in step. notifyRunnable starts only on event-bus message 3,
 * and only for non-VIP users; message 2 and onDestroy cancel it.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.ChangeVoiceFragment;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.PlayFragment;
import com.vr9.cv62.tvl.unlock.StartServiceUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogUtils;
import com.vr9.cv62.tvl.utils.JPushUtil;
import com.vr9.cv62.tvl.utils.NotificationUtil;
import com.vr9.cv62.tvl.utils.eventBus.MessageEvent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rbt_main_home)
    RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_general)
    RadioButton rbt_main_general;
    @BindView(R.id.rbt_main_play)
    RadioButton rbt_main_play;
    @BindView(R.id.rbt_main_my_voice)
    RadioButton rbt_main_my_voice;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;

    /**
     * The four fragments are created once per activity, so every tab switch reuses the same
     * instances and toggleFragment's isAdded check stays meaningful.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final GeneralFragment generalFragment = new GeneralFragment();
    private final PlayFragment playFragment = new PlayFragment();
    private final ChangeVoiceFragment changeVoiceFragment = new ChangeVoiceFragment();
    private ArrayList<Fragment> fragments;
    private FragmentManager fm;
    /**
     * Index into fragments of the tab now shown. It starts at 2 so play is the first tab
     * displayed, and toggleFragment reads it to know which fragment to hide.
     */
    private int lastSelectedPosition = 2;

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        // Waits 300 ms after the base class's layer setup before checking notification permission.
        new Handler().postDelayed(this::showMyNotificationDialog, 300);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both versions are compared as integers, so "10" counts as greater than "9"; a value that
        // is not a plain number makes parseInt throw.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.isOldUpdate = true;
        } else {
            App.isOldUpdate = false;
        }
        // Must run before any tab click, since toggleFragment uses fm and fragments, which are
        // only assigned here.
        initFragment();
        //判断用户进入APP时类型
        initIntoType();
        //初始化通知推送的事件监听
        createNotifyEventBus();
    }

    @OnClick({R.id.rl_main_general, R.id.rl_main_home, R.id.rl_main_my_voice, R.id.rl_main_play})
    public void onViewClicked(View view) {
        // Each branch switches the fragment, checks the matching radio button and shows only the
        // matching indicator view; the tab order is home 0, general 1, play 2, my voice 3.
        switch (view.getId()) {
            case R.id.rl_main_general:
                toggleFragment(1);
                toggleState(false, true, false, false);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                lastSelectedPosition = 1;
                break;
            case R.id.rl_main_home:
                toggleFragment(0);
                toggleState(true, false, false, false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                lastSelectedPosition = 0;
                break;
            case R.id.rl_main_my_voice:
                toggleFragment(3);
                toggleState(false, false, false, true);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.VISIBLE);
                lastSelectedPosition = 3;
                break;
            case R.id.rl_main_play:
                toggleFragment(2);
                toggleState(false, false, true, false);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.INVISIBLE);
                lastSelectedPosition = 2;
                break;
        }
    }

    /**
     * 0为用户正常点击进入，1为用户通过通知打开进入
     */
    private void initIntoType() {
        if (App.appNotifyType == 0) {
            Log.e("hhc", "用户正常启动进入");
            showNewInsertAd();
        } else if (App.appNotifyType == 1) {
            Log.e("hhc", "用户点击通知进入");
            // The pushed link is read from the "notifyUrl" preference; its empty default makes
            // openUrl do nothing.
            String pushText = PreferenceUtil.getString("notifyUrl", "");
            openUrl(pushText);
        }
        // Reset so that a later initView in the same process treats the launch as normal, rather
        // than reopening the same link and skipping the ad.
        App.appNotifyType = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace puts the start fragment into R.id.tb; later switches use hide and show in
        // toggleFragment, so each added fragment keeps its view.
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
        // The indicator and radio state mirror the play tab picked by the initial
        // lastSelectedPosition of 2, so changing the start tab means updating these lines too.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.VISIBLE);
        view4.setVisibility(View.INVISIBLE);
        toggleState(false, false, true, false);
    }

    /**
     * Fixed order: home, general, play, changeVoice at indexes 0 to 3, the positions the
     * rl_main_home, rl_main_general, rl_main_play and rl_main_my_voice tabs select.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(generalFragment);
        fragments.add(playFragment);
        fragments.add(changeVoiceFragment);
        return fragments;
    }

    private void toggleState(boolean b1, boolean b2, boolean b3, boolean b4) {
        // Sets all four buttons explicitly, so exactly the passed pattern is checked whatever the
        // previous state was.
        rbt_main_home.setChecked(b1);
        rbt_main_general.setChecked(b2);
        rbt_main_play.setChecked(b3);
        rbt_main_my_voice.setChecked(b4);
    }

    private void toggleFragment(int position) {
        FragmentTransaction trx = fm.beginTransaction();
        Fragment to = fragments.get(position);
        // A fragment added earlier is only shown again; one not yet added is added to R.id.tb. For
        // example, going from play (2) to home (0) the first time hides play and adds home, and
        // the next visit to home only shows it.
        if (to.isAdded()) {
            trx.hide(fragments.get(lastSelectedPosition)).show(to);
        } else {
            trx.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, to);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change can be lost if the activity is restored.
        trx.commitAllowingStateLoss();
        // Updated only after committing, because the transaction needed the old value to know
        // which fragment to hide.
        lastSelectedPosition = position;
    }

    /**
     * 启动广告（进入首页开启）
     */
    private void showNewInsertAd() {
        if (!CommonUtil.isVip()) { //不是vip才能显示
            // An analytics event is sent before the ad request and another when the ad reports its
            // reward display.
            JPushUtil.jPushNewUserAnalyze("006-1.30600.0-new2");
            // Ad server and ad settings come from BFYConfig, and the adJson key falls back to an
            // empty string. Because error and OnClose are empty, a failed or closed ad leaves the
            // screen unchanged.
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {
                    JPushUtil.jPushNewUserAnalyze("007-1.30600.0-new3");
                }

                @Override
                public void error(boolean isSuccess, String errorMessage, int code) {

                }

                @Override
                public void OnClose() {

                }
            });
        }
    }

    /**
     * 用户点击消息，跳转定向页面
     */
    private void openUrl(String url) {
        // Returns early if the activity is already finishing, so no new screen is started from one
        // that is closing.
        if (isFinishing()) return;
        if (!url.equals("")) {
            // The link is handed over under the "myUrl" preference rather than as an intent extra.
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    //权限弹窗
    private boolean showNotify = false;

    private void showMyNotificationDialog() {
        // showNotify limits the check to once per activity instance.
        if (showNotify) return;
        showNotify = true;
        // allowNotify defaults to true and is set to false before the dialog shows, so the prompt
        // appears at most once while that preference is kept. Enabled notifications leave it
        // unchanged, so a later launch checks again.
        boolean check = PreferenceUtil.getBoolean("allowNotify", true);
        if (!check) return;
        boolean isOpenNotification = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpenNotification) {
            PreferenceUtil.put("allowNotify", false);
            DialogUtils.showNotification(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press always shows the toast. Presses at
            // 10000 ms and 11500 ms exit; presses at 10000 ms and 12500 ms show the toast again
            // and restart the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // The keep service is started with "finish" before the activity ends.
                StartServiceUtil.startKeepService(this, "finish");
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private long mExitTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    //定时发送通知
    private Handler notifyHandler = new Handler();
    /**
     * Sends a notification and then reposts itself 40000 ms later, so once started it repeats
     * until removeCallbacks is called.
     */
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotificationUtil.setNewNotifications(MainActivity.this);
            notifyHandler.postDelayed(notifyRunnable, 1000 * 40);
        }
    };

    private void createNotifyEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Message 2 only cancels the pending run.
                if (event.getMessage() == 2) { //停止通知计时
                    if (notifyHandler != null) {
                        notifyHandler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getMessage() == 3) { //重新开始通知计时
                    if (notifyHandler != null) {
                        // Removing first keeps a single chain alive even when message 3 arrives
                        // repeatedly. For VIP users the timer simply stays stopped.
                        notifyHandler.removeCallbacks(notifyRunnable);
                        if (!CommonUtil.isVip()) {  //不是vip，5秒后发送通知
                            //VIP用户不需要提醒
                            notifyHandler.postDelayed(notifyRunnable, 5 * 1000);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending run so the repeating runnable, which refers to this activity, does
        // not outlive it.
        if (notifyHandler != null) { //移除待发送的通知
            notifyHandler.removeCallbacks(notifyRunnable);
        }
    }
}
