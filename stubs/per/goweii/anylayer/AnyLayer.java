// Stand-in for the AnyLayer dialog library (not served): the calls DialogUtils makes. A layer is
// its content view over a coloured background, laid over the activity's content.
package per.goweii.anylayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Activity activity;
    private final FrameLayout container;
    private View content;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private DataBinder dataBinder;

    private AnyLayer(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setFocusableInTouchMode(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer bindData(DataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyLayer onClick(int viewId, OnClickListener listener) {
        return onClick(listener, viewId);
    }

    public AnyLayer onClick(OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(v -> listener.onClick(this, v));
        }
        return this;
    }

    public AnyLayer onClickToDismiss(OnClickListener listener, int... viewIds) {
        return onClick((layer, v) -> {
            listener.onClick(layer, v);
            dismiss();
        }, viewIds);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) content.findViewById(viewId);
    }

    /**
     * The layer appears at once, with no enter animation, unlike AnyLayer, which animates the
     * layer in by default.
     */
    public void show() {
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        container.addView(content);
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (dataBinder != null) dataBinder.bindData(this);
    }

    /**
     * The layer is removed at once, with no exit animation, unlike AnyLayer, which animates the
     * layer out.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) parent.removeView(container);
    }

    public interface OnClickListener {
        void onClick(AnyLayer layer, View v);
    }

    public interface DataBinder {
        void bindData(AnyLayer layer);
    }
}
