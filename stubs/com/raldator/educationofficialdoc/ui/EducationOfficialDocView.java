// Stand-in for the maker's official-document view (its library and content server are not
// available): a plain view that says what it stands for.
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class EducationOfficialDocView extends AppCompatTextView {

    public EducationOfficialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void init(BFYBaseActivity activity, Fragment fragment, String appKey) {
        setText("Official documents");
    }
}
