/*
 * Records a voice clip while the record button is held, shows the elapsed time and a waveform,
 * then lets the user preview the clip with a chosen sound effect and save the transformed audio.
 * Pressing the button starts RecordManager and a one-second runnable that posts RECORD_START to
 * myHandler, which updates the clock and stops on its own at MAX_RECORD_TIME seconds; releasing it
 * stops the recording. The result listener stores the file in path and hands it to VoiceFragment.
 * An event-bus message picks the effect, which myHandler previews through VoiceTools on a worker
 * thread. The save button renders the final file, renames it and stores it with DBMgr. Recording
 * is set up only once the permissions are granted, either at start or in the permission callback.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.db.DBMgr;
import com.vr9.cv62.tvl.fragment.VoiceFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.Constants;
import com.vr9.cv62.tvl.utils.DateUtils;
import com.vr9.cv62.tvl.utils.FileUtils;
import com.vr9.cv62.tvl.utils.MediaUtil;
import com.vr9.cv62.tvl.utils.NotifyUtil;
import com.vr9.cv62.tvl.view.DialogHelper;
import com.vr9.cv62.tvl.view.WaitDialog;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import jaygoo.widget.wlv.WaveLineView;

import org.fmod.FMOD;

public class VoiceActivity extends BaseActivity {
    @BindView(R.id.rl_recording)
    RelativeLayout rlRecording;
    @BindView(R.id.tv_record_time)
    TextView tvTime;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;

    /**
     * Holds a single fragment, so lastSelectedPosition 0 always selects voiceFragment.
     */
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private int lastSelectedPosition = 0;

    /**
     * Set by the record result listener; stays null until a recording has finished at least once.
     */
    private String path;
    /**
     * Checked on every press and release, so the record button does nothing but ask for
     * permissions until this is true.
     */
    private boolean permissGrant;
    /**
     * True from press until the first stop, so the end-of-recording steps run once, whether the
     * auto-stop at the time limit or the release gets there first.
     */
    private boolean isRecording;
    /**
     * What codes myHandler switches on; the runnable, the touch handler and the event bus post
     * them.
     */
    private final static int RECORD_START = 1;
    private final static int RECORD_END = 2;
    private final static int RECORD_CANCEL = 3;
    private final static int RECORD_PLAY = 4;
    private final static int SHOW_WAVELINE = 5;
    private final static int RECORD_COUNT = 6;

    /**
     * elapsedRealtime at the moment of press; every tick measures from here.
     */
    private long baseTimer;

    /**
     * Set when an effect arrives over the event bus; saving is refused while it is false.
     */
    private boolean isSelcetedSoundEffect;

    /**
     * Index into Constants.SOUND_EFFECTS_NAME and the type passed to VoiceTools.changeVoice.
     */
    private int selectSoundEffectType = 0;

    /**
     * Whole seconds of the current recording as text; it stays empty if the button is released
     * before the first one-second tick.
     */
    private String recordTime = "";

    public static void startActivity(Context content) {
        content.startActivity(new Intent(content, VoiceActivity.class));
    }
    private ImageView ivRecord,ivSave;
    /**
     * Compared with the seconds field of the clock, so a recording stops once it reaches 15
     * seconds.
     */
    private int MAX_RECORD_TIME = 15;
    private VoiceFragment voiceFragment = new VoiceFragment();
    public boolean isShowRecord = true; // true:显示录音按钮， false :显示保存按钮

    @Override
    protected void initView(Bundle bundle) {
        ivRecord = findViewById(R.id.iv_record_action);
        ivSave = findViewById(R.id.iv_record_save);

        // FMOD is set up before any VoiceTools call and closed in onDestroy.
        FMOD.init(this);
        permissGrant = checkPermissionAllGranted(permissions);
        if (permissGrant) {
            initRecord();
        }
        initFragment();
        initEvent();
        createTouch();
        ivRecord.setOnClickListener(v->{
            setMineVoice();
        });

        // Saving renders the chosen effect with the final flag on a worker thread, then, back on
        // the UI thread, renames the fixed output changedVoice.wav to a name built from the
        // current time, records it in the database and returns to record mode.
        ivSave.setOnClickListener(v -> {
            if (!isSelcetedSoundEffect) {
                ToastUtils.showShort(R.string.select_u_like_sound_effect);
                return;
            }

            MediaUtil.releaseMedia();
            VoiceTools.pauseVoice();
            PreferenceUtil.put("has_record", false);

            WaitDialog waitDialog = DialogHelper.getWaitDialog(VoiceActivity.this, "正在保存...");
            waitDialog.show();
            new Thread(() -> {
                VoiceTools.changeVoice(path, selectSoundEffectType, true);


                runOnUiThread(() -> {
                    waitDialog.hide();
                    // Without external storage the dialog is closed and nothing is renamed or
                    // saved.
                    if (getExternalFilesDir(null) == null) return;
                    String srcPath = getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedVoice.wav";
                    String targetPath = getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedV_" + DateUtils.convertToString(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + ".wav";
                    FileUtils.renameFile(srcPath, targetPath);
                    DBMgr.saveVoice(0, "我的声音", "", targetPath, recordTime, getResources().getString(Constants.SOUND_EFFECTS_NAME[selectSoundEffectType]));
                    ToastUtils.showShort("已保存到我的声音");
                    isShowRecord = true;
                    showRecordIcon();
                    recordTime = "";
                    postEventBus(4, "");
                });
            }).start();
        });
    }

    public void setMineVoice() {
        MediaUtil.releaseMedia();
    }

    private void initEvent() {
        createEventBus(messageEvent -> {
            // Message 5 carries the effect index as its object; the preview runs 500 ms later
            // through RECORD_PLAY.
            if (messageEvent.getMessage() == 5 && messageEvent.getObj() != null) {
                selectSoundEffectType = (int) messageEvent.getObj();
                isSelcetedSoundEffect = true;
                myHandler.sendEmptyMessageDelayed(RECORD_PLAY, 500);
            }
        });
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main, fragments.get(lastSelectedPosition));
        transaction.commit();
    }

    
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(voiceFragment);
        return fragmentList;
    }

    /**
     * Reposts itself every 1000 ms until removeCallbacks stops it, so the clock updates once a
     * second.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 每隔1秒刷新一次录音时长
            myHandler.sendEmptyMessage(RECORD_START);
            myHandler.postDelayed(this, 1000);
        }
    };

    
    private void createTouch() {
        // Returning false lets the view's own touch handling run, so the click listener set in
        // initView also fires on release.
        ivRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!permissGrant) {
                        requetPermission();
                        return false;
                    }
                    MediaUtil.releaseMedia();
                    rlRecording.setVisibility(View.VISIBLE);
                    baseTimer = SystemClock.elapsedRealtime();//重置起始时间
                    RecordManager.getInstance().start();

                    isRecording = true;
                    // The first tick comes one second after the press, which is why recordTime is
                    // still empty for a shorter hold.
                    myHandler.postDelayed(runnable, 1000);
                    waveLineView.setVisibility(View.VISIBLE);
                    // The waveform is shown first; its animation starts 200 ms later.
                    myHandler.sendEmptyMessageDelayed(SHOW_WAVELINE, 200);
                    break;

                case MotionEvent.ACTION_UP:
                    if (!permissGrant) return false;
                    rlRecording.setVisibility(View.GONE);
                    RecordManager.getInstance().stop();
                    if (isRecording) {
                        // The clock display is reset to zero a second after the stop.
                        myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                        myHandler.removeCallbacks(runnable);
                        PreferenceUtil.put("has_record", true);
                        isShowRecord = false;
                        showRecordIcon();
                        isSelcetedSoundEffect = false;
                    }
                    isRecording = false;
                    waveLineView.setVisibility(View.GONE);
                    waveLineView.stopAnim();
                    // An empty recordTime means no tick happened, so the file at path is deleted
                    // and the screen goes back to record mode.
                    if (recordTime != null && recordTime.equals("")) {
                        if (path != null) {
                            FileUtils.delete(path);
                            PreferenceUtil.put("has_record", false);
                        }
                        isShowRecord = true;
                        showRecordIcon();
                    }

                    break;
            }
            return false;
        });
    }

    /**
     * In record mode the effect choice and recordTime are cleared as well; the fragment's voice
     * bar is shown only in save mode.
     */
    public void showRecordIcon() {
        if(isShowRecord){
            ivRecord.setVisibility(View.VISIBLE);
            ivSave.setVisibility(View.GONE);
            isSelcetedSoundEffect = false;
            recordTime = "";
        }else {
            ivRecord.setVisibility(View.GONE);
            ivSave.setVisibility(View.VISIBLE);
        }

        voiceFragment.showVoiceBar(!isShowRecord);
    }

    /**
     * Sets RecordManager to WAV output under Records in the app's external files directory; if
     * that directory is unavailable, no listeners are attached.
     */
    private void initRecord() {
        Log.e("32131213", "initRecord:1 ");
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        Log.e("32131213", "initRecord:2");
        if (getExternalFilesDir(null) == null) return;
        Log.e("32131213", "initRecord:3 ");
        String recordDir = getExternalFilesDir(null).getAbsolutePath() + "/Records/";
        Log.e("32131213", "initRecord:4 ");
        RecordManager.getInstance().changeRecordDir(recordDir);
        Log.e("32131213", "initRecord:5 " + recordDir);
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.e("32131213", "initRecord:6 ");
            }

            @Override
            public void onError(String error) {
                Logger.i("tag", "onError %s", error);
            }
        });
        Log.e("32131213", "initRecord:7");
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Each finished recording replaces path and is passed to the fragment together
                // with its length in seconds.
                if (result == null) return;
                Log.e("32131213", "initRecord:8 " + result.getPath());
                Log.e("32131213", "initRecord:9 " + path);
                path = result.getPath();
                voiceFragment.setVoicePath(path);
                voiceFragment.showRecordTime(recordTime);
            }
        });
    }

    /**
     * Returns false on the first permission not granted; an empty array counts as all granted.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private String []permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
    };

    /**
     * Below API 23 it returns without asking; otherwise the prompt names only the recording
     * permission when storage is already granted, and a grant sets permissGrant and runs
     * initRecord.
     */
    private void requetPermission() {
        //没有权限，申请权限
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        boolean isStoragePermission = checkPermissionAllGranted(storagePermission);
        String reguest = isStoragePermission ? "录音权限：用于录取声音信息。" : "存储权限：用于缓存录音文件。\n录音权限：用于录取声音信息。";
        NotifyUtil.permissionRequest(VoiceActivity.this, "voice_sto", 140, reguest, permissions, new NotifyUtil.IHomePermissionCallback() {
            @Override
            public void onResult(boolean b) {
                if (b) {
                    permissGrant = true;
                    initRecord();
                } else {
                    CommonUtil.showToast(VoiceActivity.this, "请到设置-应用-权限管理中开启录音权限");
                }
            }
        });
    }
    private String []storagePermission = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECORD_START:
                    // Worked example: 15 seconds after the press dTime is 15, giving hh "00", mm
                    // "00", ss "15" and recordTime "15", which matches MAX_RECORD_TIME and
                    // triggers the auto-stop.
                    int dTime = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                    String hh = new DecimalFormat("00").format(dTime / 3600);
                    String mm = new DecimalFormat("00").format(dTime % 3600 / 60);
                    String ss = new DecimalFormat("00").format(dTime % 60);
                    recordTime = new DecimalFormat("0").format(dTime % 60);
                    // Performs the same steps as a release; since isRecording ends up false, the
                    // later release skips its end-of-recording block.
                    if(Integer.parseInt(ss) == MAX_RECORD_TIME) {// 达到最长录音时长
                        ToastUtils.showShort(R.string.record_is_end);
                        rlRecording.setVisibility(View.GONE);
                        RecordManager.getInstance().stop();
                        if (isRecording) {
                            myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                            myHandler.removeCallbacks(runnable);
                            PreferenceUtil.put("has_record", true);
                            isShowRecord = false;
                            showRecordIcon();
                            isSelcetedSoundEffect = false;
                        }
                        isRecording = false;
                        waveLineView.setVisibility(View.GONE);
                        waveLineView.stopAnim();
                    }
                    if (tvTime != null)
                        tvTime.setText(hh + "：" + mm + "：" + ss);
                    break;
                case RECORD_END://录音结束
                    tvTime.setText("00：00：00");
                    break;
                // Stops any playback, then renders a preview of path with the selected effect on a
                // worker thread, off the UI thread.
                case RECORD_PLAY:
                    new Thread(()->{
                        VoiceTools.pauseVoice();
                        VoiceTools.changeVoice( path, selectSoundEffectType, false);
                        PreferenceUtil.put("is_making", false);
                    }).start();
                    break;
                case SHOW_WAVELINE:
                    waveLineView.startAnim();
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_voice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The waveform stays hidden on return until the next press shows it.
        if (waveLineView != null) {
            waveLineView.onResume();
            waveLineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        waveLineView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends a recording still in progress and drops the timer and pending messages.
        if (isRecording) RecordManager.getInstance().stop();
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

        // The waveform is released and FMOD closed after the recording and handler have been
        // stopped.
        waveLineView.release();
        FMOD.close();
    }

}
