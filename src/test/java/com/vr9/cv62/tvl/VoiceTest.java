/*
 * Drives VoiceActivity under Robolectric through its record button, effect grid, save, play and
 * delete controls, with the microphone fed a synthetic tone and every media source reporting a
 * 1000 ms length. The helpers press and release the record button, move the main looper's clock,
 * poll until background work lands, and read the latest toast. Assertions check the WAV files in
 * the activity's Records folder, the voices DBMgr stores, preference flags and view visibility.
 * The field bytesSent is shared by the fake audio source and record(), which waits for it to reach
 * 32000, the whole tone. setUp builds a fresh activity for each test and tearDown destroys it.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.VoicesInfo;
import com.vr9.cv62.tvl.db.DBMgr;
import com.vr9.cv62.tvl.utils.MediaUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VoiceActivity> controller;
    private VoiceActivity activity;
    /**
     * Bytes the fake microphone has handed out so far; JUnit makes a new instance per test, so
     * each test starts at zero.
     */
    private int bytesSent;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaInfo(1000, 0): every source is 1000 ms long and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The microphone hears one second of a 440 Hz tone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Rounds down to whole 16-bit samples and stops at 32000 bytes, one second at
                // 16000 samples a second; e.g. size 4096 with 30000 already sent gives count 2000,
                // and every later read gives 0.
                int count = Math.min(size, 32000 - bytesSent) & ~1;
                for (int i = 0; i < count; i += 2) {
                    // The sample index is (bytesSent + i) / 2 and time is that index over 16000,
                    // so byte 32000 lands after exactly 440 cycles; amplitude 8000 stays well
                    // inside the short range.
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * (bytesSent + i) / 2 / 16000));
                    // Low byte first, the little-endian order of 16-bit PCM and WAV data.
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                bytesSent += count;
                return count;
            }
        });
        // setup() runs create, start, resume and visible; idle(1000) then runs startup work posted
        // to the main looper.
        controller = Robolectric.buildActivity(VoiceActivity.class).setup();
        activity = controller.get();
        idle(1000);
    }

    /** Takes the screen off the event bus, so later tests' events don't reach it. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle(long millis) {
        // Moves only the main looper's fake clock and runs the tasks that fall due; worker threads
        // keep real time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Polls up to 500 times 10 ms apart, about five real seconds, running main-looper tasks each
     * round so results posted from worker threads arrive; fails the test if the condition never
     * holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the latest toast, also of those ToastUtils shows with its own view. */
    private static String toast() {
        // Runs pending main-thread work first, so a toast posted from a callback is already shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private void record(long millis) throws InterruptedException {
        View button = activity.findViewById(R.id.iv_record_action);
        // Pressing starts recording; waiting for all 32000 bytes makes sure the whole tone is in
        // the file before the hold time counts.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        await(() -> bytesSent == 32000);
        // Only looper time passes here: the seconds the screen shows follow it, while the file
        // still holds one second of tone.
        idle(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
    }

    private void pick(int effect) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The holder must already be laid out, or findViewHolderForAdapterPosition returns null.
        grid.findViewHolderForAdapterPosition(effect).itemView.performClick();
    }

    private static File[] wavFiles(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".wav"));
        // listFiles gives null when the folder is missing or unreadable; an empty array keeps
        // callers' length checks simple.
        return files == null ? new File[0] : files;
    }

    private static byte[] samples(File wav) throws Exception {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // Drops the first 44 bytes, the size of the plain WAV header the recorder writes, leaving
        // the samples.
        return Arrays.copyOfRange(bytes, 44, bytes.length);
    }

    @Test
    public void recordPickEffectAndSave() throws Exception {
        record(3000);
        assertEquals("3 ''", ((TextView) activity.findViewById(R.id.tv_sound_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sound).getVisibility());
        File recording = wavFiles(new File(activity.getExternalFilesDir(null), "Records"))[0];
        // 32000 bytes is the source's one second of 16-bit samples, although the screen counted 3
        // seconds.
        assertEquals(32000, samples(recording).length);

        // Position 2 is the effect stored with R.string.dashu as its sort, as checked below.
        pick(2);
        idle(600);
        // Default true, so an absent flag still counts as making; the wait ends only once the flag
        // is written false.
        await(() -> !PreferenceUtil.getBoolean("is_making", true));
        assertTrue(new File(recording.getParent(), "previewVoice.wav").exists());

        activity.findViewById(R.id.iv_record_save).performClick();
        // Polls until the store holds one voice.
        await(() -> DBMgr.getAllMyVoices().size() == 1);
        VoicesInfo voice = DBMgr.getAllMyVoices().get(0);
        assertEquals(activity.getString(R.string.dashu), voice.getSort());
        // The stored length follows the screen's count of 3, not the one second of samples.
        assertEquals("3", voice.getVoiceLength());
        File saved = new File(voice.getPath());
        assertTrue(saved.getName().matches("changedV_\\d{8}_\\d{2}_\\d{2}_\\d{2}\\.wav"));
        // The saved file must hold a different number of sample bytes than the recording.
        assertNotEquals(samples(recording).length, samples(saved).length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record_action).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sound).getVisibility());
    }

    @Test
    public void saveRefusedWithoutEffect() throws Exception {
        record(2000);
        activity.findViewById(R.id.iv_record_save).performClick();
        assertEquals(activity.getString(R.string.select_u_like_sound_effect), toast());
        assertTrue(DBMgr.getAllMyVoices().isEmpty());
    }

    @Test
    public void shortPressDiscardsRecording() throws Exception {
        // A 500 ms hold: no WAV file may stay, the record button comes back, and has_record must
        // be written false, since the default true would fail the check.
        record(500);
        assertEquals(0, wavFiles(new File(activity.getExternalFilesDir(null), "Records")).length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record_action).getVisibility());
        assertFalse(PreferenceUtil.getBoolean("has_record", true));
    }

    @Test
    public void recordingStopsAtFifteenSeconds() throws Exception {
        View button = activity.findViewById(R.id.iv_record_action);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The button is never released; 20 s of looper time passes the 15 s cap, after which the
        // end toast, a count of 15 and the save button are expected.
        idle(20000);
        assertEquals(activity.getString(R.string.record_is_end), toast());
        assertEquals("15 ''", ((TextView) activity.findViewById(R.id.tv_sound_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record_save).getVisibility());
    }

    @Test
    public void voiceBarPlaysAndDeletesRecording() throws Exception {
        record(2000);
        File recording = wavFiles(new File(activity.getExternalFilesDir(null), "Records"))[0];
        activity.findViewById(R.id.ll_sound).performClick();
        await(() -> MediaUtil.getInstances().isPlaying());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.iv_sounds_eff).getBackground()).isRunning());
        // Steps past the 1000 ms length every source reports before deleting.
        idle(1000);
        activity.findViewById(R.id.iv_delete).performClick();
        assertFalse(recording.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record_action).getVisibility());
    }

    @Test
    public void effectPickNeedsRecording() {
        pick(1);
        assertEquals(activity.getString(R.string.record_first), toast());
        // With default false this passes whether the flag was never written or written false.
        assertFalse(PreferenceUtil.getBoolean("is_making", false));
    }

    @Test
    public void eachEffectChangesSamplesItsOwnWay() throws Exception {
        record(2000);
        File recording = wavFiles(new File(activity.getExternalFilesDir(null), "Records"))[0];
        File changed = new File(recording.getParent(), "changedVoice.wav");
        Set<String> results = new HashSet<>();
        for (int effect = 0; effect < 6; effect++) {
            // Calls the effect code directly; effects 0 to 5 each overwrite the same
            // changedVoice.wav, which is read back before the next run.
            VoiceTools.changeVoice(recording.getPath(), effect, true);
            byte[] samples = samples(changed);
            // Effect 0 must leave the samples equal to the recording, and every other effect must
            // change them.
            assertEquals(effect == 0, Arrays.equals(samples(recording), samples));
            results.add(Arrays.toString(samples));
        }
        // Six distinct outputs: no two effects give the same samples.
        assertEquals(6, results.size());
    }
}
