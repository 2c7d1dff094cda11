package com.welretro.tm.welretro.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a voice clip with MediaRecorder into a file, reporting its loudness and length while it
 * runs and the file when it stops.
 */
public class AudioRecoderUtils {
    private static final long UPDATE_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private FileOutputStream output;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder != null) {
                int amplitude = mediaRecorder.getMaxAmplitude();
                double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
                listener.onUpdate(db, SystemClock.uptimeMillis() - startTime);
                handler.postDelayed(this, UPDATE_MS);
            }
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "record");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            output = new FileOutputStream(filePath);
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(output.getFD());
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = SystemClock.uptimeMillis();
            handler.post(update);
        } catch (IOException | RuntimeException e) {
            release();
            new File(filePath).delete();
        }
    }

    /** Stops and keeps the clip, reporting its file and length. */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        long time = SystemClock.uptimeMillis() - startTime;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped too soon after starting: the clip has no data, and its length tells so.
        }
        release();
        listener.onStop(filePath, time);
    }

    /** Stops and throws the clip away. */
    public void cancelRecord() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Nothing was recorded; the file goes anyway.
            }
            release();
        }
        new File(filePath).delete();
    }

    private void release() {
        handler.removeCallbacks(update);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
            // The recorder has written what it had.
        }
        output = null;
    }

    public interface OnAudioStatusUpdateListener {
        /** While recording: the loudness in dB and the length so far in ms. */
        void onUpdate(double db, long time);

        /** The clip's file and its length in ms. */
        void onStop(String filePath, long time);
    }
}
