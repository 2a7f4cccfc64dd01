/*
 * Shows one full-width image picked by an index passed in the launching intent, sized by a
 * matching aspect ratio, with a back button that closes the screen. startActivity stores the index
 * as the "position" extra. initView reads it back to take the drawable from image and the ratio
 * string from ratio.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    public static int[] image = {R.mipmap.bg_message_1};
    private int position = 0;
    public static String[] ratio = {"375:2714", "375:1062", "375:2192"};

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the field's starting value of 0 when no extra is given. The index must be
        // within the bounds of both image and ratio.
        position = getIntent().getIntExtra("position", position);
        iv_message.setBackground(ContextCompat.getDrawable(this, image[position]));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_message.getLayoutParams();
        // Ratios are width:height strings for ConstraintLayout; for example, "375:1062" makes the
        // view's height 1062/375 of its width when only one dimension is fixed.
        params.dimensionRatio = ratio[position];
        iv_message.setLayoutParams(params);

        addClick(new int[]{R.id.iv_back}, view -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }
}
