/*
 * Subclasses supply a layout id and initView, and BFYBaseActivity's base hooks are routed to them.
 * Event bus use is opt-in: createEventBus registers the activity and keeps one listener, each
 * MessageEvent is handed to it on the main thread, and onDestroy unregisters. The update prompt
 * depends only on App.isOldUpdate.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import butterknife.ButterKnife;

import com.raldator.wifi_network_security.ui.ScreenUtil;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.utils.DialogUtils;
import com.vr9.cv62.tvl.utils.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the layout's views with ButterKnife before initView, and gives each screen its event bus
 * listener, click helpers and the update prompt.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Only one listener is kept; a second createEventBus call replaces the first.
     */
    private OnEventBusListener eventBusListener;
    private long lastClickTime;

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Binding comes first, or ButterKnife fields that initView reads would still be null.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onPrepareCreate() {
    }

    /**
     * The base layer: the update prompt while the config names a newer version.
     */
    @Override
    protected void initAnylayerShow() {
        if (App.isOldUpdate) {
            DialogUtils.showUpdateDialog(this, false);
        }
    }

    public void createEventBus(OnEventBusListener listener) {
        eventBusListener = listener;
        // The isRegistered check makes repeat calls harmless, since EventBus throws when the same
        // object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void postEventBus(int message, Object obj) {
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }

    /**
     * Every registered screen receives every posted MessageEvent, so the listener must filter by
     * message code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(MessageEvent event) {
        if (eventBusListener != null) eventBusListener.onMessageEvent(event);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // findViewById returns null for an id that is not in the layout, and the call then
            // throws NullPointerException.
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void setStatusHeight(View view) {
        ScreenUtil.adaptScreen(this, view);
    }

    /**
     * True for a click within 500 ms of the last one that passed.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Clicks at 0, 300 and 600 ms give false, true, false: the 300 ms click does not move
        // lastClickTime.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }
}
