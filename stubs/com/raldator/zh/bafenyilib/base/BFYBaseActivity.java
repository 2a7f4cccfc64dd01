// Stand-in for the maker's base activity (its library is not served): runs the hooks that the
// app's screens fill, in the order the library gives them.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BFYBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    protected abstract int getBaseLayout();

    protected abstract void initBaseView(Bundle savedInstanceState);

    protected abstract void initAnylayerShow();

    protected abstract void onPrepareCreate();

    /** The library's swipe-to-close gesture; this stand-in has none to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }

    /** Dark status bar icons on a white bar. */
    public void setBarForWhite() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
