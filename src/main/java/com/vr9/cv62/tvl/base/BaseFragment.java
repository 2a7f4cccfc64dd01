/*
 * Mirrors BaseActivity for fragments: inflate, bind, then finishCreateView once the view exists,
 * with the same opt-in event bus listener. The Unbinder from onCreateView is released in
 * onDestroyView, while the event bus registration lasts until onDestroy, so events can arrive
 * while no view is bound. isFastClick uses the host activity's timer, so a click in the fragment
 * and one in the activity throttle each other.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.wifi_network_security.ui.ScreenUtil;
import com.vr9.cv62.tvl.utils.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates getLayoutId(), binds its views with ButterKnife and then calls finishCreateView. The
 * host is always a BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private BaseActivity.OnEventBusListener eventBusListener;

    protected abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, because the fragment has no window of its own; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so bound fields and requireView are ready.
        finishCreateView(savedInstanceState);
    }

    public void createEventBus(BaseActivity.OnEventBusListener listener) {
        eventBusListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void postEventBus(int message, Object obj) {
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(MessageEvent event) {
        if (eventBusListener != null) eventBusListener.onMessageEvent(event);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // requireView throws before onCreateView and after onDestroyView, so this works only
            // while the view exists.
            requireView().findViewById(id).setOnClickListener(listener);
        }
    }

    public void setStatusHeight(View view) {
        ScreenUtil.adaptScreen(requireActivity(), view);
    }

    public boolean isFastClick() {
        // The cast throws ClassCastException if the host is not a BaseActivity.
        return ((BaseActivity) requireActivity()).isFastClick();
    }

    /** Press feedback: the view shrinks a little while pressed. */
    public void addScaleTouch(View view) {
        addScaleTouch(view, 0.95f);
    }

    /** Press feedback for icons: a stronger shrink while pressed. */
    public void addIconScaleTouch(View view) {
        addScaleTouch(view, 0.85f);
    }

    private void addScaleTouch(View view, float scale) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            // Only a press shrinks the view; up and cancel both restore 1, so a gesture that is
            // cancelled still resets the scale.
            float value = action == MotionEvent.ACTION_DOWN ? scale : 1f;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(value);
                v.setScaleY(value);
            }
            // Returning false leaves the event to the view's own touch and click handling.
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null, because their views belong to the hierarchy being
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
