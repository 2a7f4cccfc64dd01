/*
 * Keeps one static MediaPlayer for the whole app. It is created lazily by getInstances or play and
 * torn down by releaseMedia. Each play resets the shared player onto a new file, so playing a
 * second clip stops the first. Listeners set through getInstances stay on that same instance until
 * it is released.
 */
package com.vr9.cv62.tvl.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaUtil {
    private static MediaPlayer mediaPlayer;

    /**
     * 这是个单例
     */
    public static MediaPlayer getInstances() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Null or empty paths are ignored. prepare is synchronous, so the calling thread waits until
     * the file is ready. IO and state errors are printed and swallowed, and nothing plays.
     */
    public static void play(String path) {
        if (path == null || path.isEmpty())
            return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 释放资源
     */
    public static void releaseMedia() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }
}
