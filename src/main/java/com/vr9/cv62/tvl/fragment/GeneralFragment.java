/*
 * Hosts a library document view below a status bar spacer. Once the view exists, it initialises
 * that view with the host activity, this fragment and an app id.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class GeneralFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.educationOfficialDocView)
    EducationOfficialDocView educationOfficialDocView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The cast throws ClassCastException unless the host activity extends the library's base
        // activity type.
        educationOfficialDocView.init((BFYBaseActivity) requireActivity(),this,"YOUR_APP_ID");
    }
}
