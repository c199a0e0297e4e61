/*
 * Keeps at most one MediaPlayer in a static field: every play call releases the previous player
 * before building, configuring and starting a new one. Normal completion, playback errors and
 * setup exceptions all end at the caller's completion listener, so a caller resets its UI in one
 * place. The error and exception paths also free the player.
 */
package com.yh.sc_peddler.AudioRecord;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one recording at a time, from a local file or a URL, with a single shared MediaPlayer.
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    private MediaManager() {
    }

    /**
     * Plays a local recording.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(path, onCompletionListener, true);
    }

    /**
     * Plays a recording; with isLocal false the path is a URL and is prepared in the background.
     * A path that cannot be played ends at once through the completion listener.
     */
    public static void playSound(String path, final MediaPlayer.OnCompletionListener onCompletionListener, boolean isLocal) {
        // Starting a second recording cuts off the first.
        release();
        sPlayer = new MediaPlayer();
        sPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        sPlayer.setOnCompletionListener(onCompletionListener);
        sPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
                // Releases only while mp is still the current player, so a late callback from a
                // replaced player never frees a newer one.
                if (sPlayer == mp) {
                    release();
                }
                // Returning true marks the error handled, so MediaPlayer doesn't call the
                // completion listener a second time.
                return true;
            }
        });
        try {
            sPlayer.setDataSource(path);
            if (isLocal) {
                sPlayer.prepare();
                sPlayer.start();
            } else {
                sPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Network sources prepare off the main thread, and start waits for onPrepared.
                sPlayer.prepareAsync();
            }
        } catch (IOException | RuntimeException e) {
            // The listener sees the failed player before release() frees it and nulls the field.
            MediaPlayer failed = sPlayer;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(failed);
            }
            release();
        }
    }

    /**
     * Stops and frees the player; safe to call when nothing plays.
     */
    public static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
