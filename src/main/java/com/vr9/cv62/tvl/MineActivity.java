/*
 * Hosts a single MineFragment in R.id.tb and lets callers ask it to update its voice before media
 * is released. initFragment builds a one-item list and replaces the container with the entry at
 * lastSelectedPosition, which stays 0.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.MineFragment;
import com.vr9.cv62.tvl.utils.MediaUtil;

import java.util.ArrayList;

public class MineActivity extends BaseActivity {

    private MineFragment mineFragment = new MineFragment();
    private ArrayList<Fragment> fragments;
    private FragmentManager fm;
    private int lastSelectedPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragment();
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
    }

    /**
     * Calls the fragment first and then MediaUtil.releaseMedia, so the fragment acts before media
     * is released.
     */
    public void setMineVoice() {
        if (mineFragment != null) {
            mineFragment.setVoice();
        }
        MediaUtil.releaseMedia();
    }

    /**
     * Returns a new list on each call, holding the same mineFragment instance.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mineFragment);
        return fragments;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine;
    }
}
