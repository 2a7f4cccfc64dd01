/*
 * Robolectric tests of the saved-voice list in MineActivity and of the DBMgr queries behind it.
 * The first test saves two voices pointing at empty files, then drives the list rows through
 * playing, switching playback and deleting until the empty state shows. The second inserts rows
 * straight into the default Realm and checks deletion by id and newest-first order.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.VoicesInfo;
import com.vr9.cv62.tvl.db.DBMgr;
import com.vr9.cv62.tvl.utils.MediaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The files stay empty, since playback length comes from the MediaInfo provider set in the
     * test; createNewFile returns false if the file already exists, which fails the assertion.
     */
    private static File voiceFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * helper only reaches rows on screen.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * A row counts as playing while its play icon's AnimationDrawable background is running.
     */
    private static boolean playing(RecyclerView list, int position) {
        return ((AnimationDrawable) row(list, position, R.id.iv_play).getBackground()).isRunning();
    }

    @Test
    public void listPlayAndDeleteSavedVoices() throws Exception {
        // Every source reports a 1000 ms duration with no prepare delay, so playback completes
        // within the later 1500 ms idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File older = voiceFile("older.wav");
        File newer = voiceFile("newer.wav");
        DBMgr.saveVoice(0, "older", "", older.getPath(), "2", "原声");
        Thread.sleep(5); // a later save gets a higher id
        DBMgr.saveVoice(0, "newer", "", newer.getPath(), "3", "萌妹");

        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        idle(100);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The newer save comes first. The fifth saveVoice argument shows as the length with " ''"
        // appended, and the sixth shows as the category label.
        assertEquals("newer", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals("3 ''", ((TextView) row(list, 0, R.id.tv_length)).getText().toString());
        assertEquals("萌妹", ((TextView) row(list, 0, R.id.tv_sort)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        assertTrue(MediaUtil.getInstances().isPlaying());
        assertTrue(playing(list, 0));
        // Starting the second row stops the first row's animation, so only one row animates at a
        // time.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        assertFalse(playing(list, 0));
        assertTrue(playing(list, 1));
        // After 1500 ms, past the 1000 ms duration, completion must have stopped the animation.
        idle(1500);
        assertFalse(playing(list, 1));

        // Row 0 is the newer voice. Deleting it removes its file and shrinks the list, so the
        // older voice moves to row 0 for the next delete.
        row(list, 0, R.id.iv_delete).performClick();
        idle(100);
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0, R.id.iv_delete).performClick();
        idle(100);
        assertFalse(older.exists());
        // With no voices left, the empty-state text shows and the list is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_record).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeOrdersNewestFirstAndDeletesById() {
        for (long id : new long[]{5, 9, 7}) {
            VoicesInfo voice = new VoicesInfo();
            voice.setVoiceId(id);
            Realm.getDefaultInstance().insertOrUpdate(voice);
        }
        // Deleting an id that is not stored leaves all three rows.
        DBMgr.deleteMyVoice(8);
        assertEquals(3, DBMgr.getAllMyVoices().size());
        DBMgr.deleteMyVoice(7);
        // The remaining voices come back sorted by voiceId descending: 9, then 5.
        List<VoicesInfo> voices = DBMgr.getAllMyVoices();
        assertEquals(2, voices.size());
        assertEquals(9, voices.get(0).getVoiceId());
        assertEquals(5, voices.get(1).getVoiceId());
    }
}
