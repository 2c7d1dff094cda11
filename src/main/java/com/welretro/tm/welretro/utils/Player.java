/*
 * Keeps at most one MediaPlayer: each playUrl first releases the previous one through stop, then
 * prepares the new source asynchronously and starts playback only once it is ready.
 */
package com.welretro.tm.welretro.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a voice clip from a file path or a URL.
 */
public class Player {
    private MediaPlayer mediaPlayer;

    public void playUrl(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A source that cannot be set or prepared releases the player at once, so nothing is
            // left half-built.
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
