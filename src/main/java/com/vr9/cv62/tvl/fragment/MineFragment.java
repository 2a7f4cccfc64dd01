/*
 * Lists the saved voices on the my-voices screen. readDB pulls the rows from DBMgr.getAllMyVoices
 * and either shows them through MyVoicesAdapter or shows the empty-state text. An event with
 * message 4 and a non-null payload runs readDB again. The back icon finishes the host activity,
 * and media is released when the fragment is destroyed.
 */
package com.vr9.cv62.tvl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.adapter.MyVoicesAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.VoicesInfo;
import com.vr9.cv62.tvl.db.DBMgr;
import com.vr9.cv62.tvl.utils.MediaUtil;

import io.realm.RealmResults;

import java.util.List;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Activity mActivity;
    private List<VoicesInfo> list;
    private MyVoicesAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // Kept for readDB, which casts it to BaseActivity, so the host activity must extend that
        // class.
        mActivity=getActivity();
        addIconScaleTouch(iv_back);
        ivLeft.setImageResource(R.mipmap.icon_my_voices);
        tvTitle.setText(R.string.my_voices);
        readDB();
        ininEvent();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
    }

    public void setVoice(){
        // Does nothing before the fragment is attached. mAdapter stays null until a readDB finds
        // at least one row.
        if (!isAdded())return;

        if (mAdapter!=null){
            mAdapter.setAnimation();
        }
    }

    private void ininEvent(){
        // message 4 with a payload: the saved voices changed, reload the list
        createEventBus(event -> {
            if (event.getMessage() == 4) {
                if (event.getObj()!=null){
                    readDB();
                }
            }
        });
    }

    private void readDB() {
        RealmResults<VoicesInfo> result = DBMgr.getAllMyVoices();
        // A new adapter and layout manager are built on every non-empty read. For example, after a
        // save event that adds one row, the whole list is rebuilt rather than one row inserted.
        if (result!=null && result.size()>0){
            mAdapter = new MyVoicesAdapter((BaseActivity) mActivity,result);
            LinearLayoutManager layout=new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtil.releaseMedia();
    }
}
