/*
 * Turns a button into a push-to-talk recorder. A touch down starts a MediaRecorder that writes AMR
 * narrow-band audio to a freshly named file. Each move decides whether the finger is far enough
 * above the button to cancel, and up or cancel stops the recording. startRecording and
 * stopRecording share mRecorder, mFile, mStartTime and mWantCancel, where a null mRecorder means
 * idle, so a stop with nothing started only resets the label. A delayed runnable caps the length,
 * and detaching from the window discards any recording in progress.
 */
package com.yh.sc_peddler.AudioRecord;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

/**
 * Press and hold to record, release to finish. The recording goes to an .amr file under
 * Constant.FilePath.RECORD_PATH (on external storage when mounted, else in the app's files) and
 * is reported through AudioFinishRecorderListener. Sliding the finger up out of the button
 * cancels it; recordings shorter than a second are dropped, and a recording stops by itself after
 * sixty seconds. Nothing happens until setHasRecordPromission(true).
 */
public class AudioRecordButton extends Button {

    /**
     * Recordings whose time since a successful start is below this are deleted, not reported; e.g.
     * a 900 ms press ends with the file removed.
     */
    private static final long MIN_MILLIS = 1000;
    private static final long MAX_MILLIS = 60 * 1000;

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    private AudioFinishRecorderListener mListener;
    private boolean mHasPermission;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean mWantCancel;

    /**
     * Posted with MAX_MILLIS delay at start; it finishes like a normal release, so a 60 s take is
     * still delivered, and the later ACTION_UP finds mRecorder null and only resets the label.
     */
    private final Runnable mMaxTime = new Runnable() {
        @Override
        public void run() {
            stopRecording(false);
        }
    };

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setHasRecordPromission(boolean hasPermission) {
        mHasPermission = hasPermission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the permission flag the button behaves as a plain Button and never creates a
        // recorder.
        if (!mHasPermission) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    // Y is relative to the button's top, so cancel is armed only once the finger
                    // is more than one button height above it; e.g. with a 120 px button, y = -130
                    // arms it and sliding back to -100 disarms it.
                    mWantCancel = event.getY() < -getHeight();
                    setText(mWantCancel ? "松开手指，取消发送" : "松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
                stopRecording(mWantCancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by a parent always discards the take.
                stopRecording(true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private File recordDir() {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : getContext().getFilesDir();
        File dir = new File(root, Constant.FilePath.RECORD_PATH);
        // Falls back to internal storage when the chosen directory can't be created; the second
        // mkdirs result is not checked, and any failure is left to the recorder setup, whose
        // exceptions are caught.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(getContext().getFilesDir(), Constant.FilePath.RECORD_PATH);
            dir.mkdirs();
        }
        return dir;
    }

    private void startRecording() {
        // Reset for every press so a cancel armed by the previous gesture never carries over.
        mWantCancel = false;
        mFile = new File(recordDir(), UUID.randomUUID().toString() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs source, then format, then encoder and output file before
            // prepare() and start(); another order makes it throw.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // The half-built recorder is freed and mRecorder cleared, so the following MOVE and UP
            // events see an idle button and stopRecording returns early.
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(getContext(), "无法录音", Toast.LENGTH_SHORT).show();
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        postDelayed(mMaxTime, MAX_MILLIS);
    }

    private void stopRecording(boolean cancel) {
        // Runs first even when idle, so every exit (UP, CANCEL, timeout, detach) clears the timer
        // and restores the label.
        removeCallbacks(mMaxTime);
        setText("按住 说话");
        if (mRecorder == null) {
            return;
        }
        // Measured before stop() with elapsedRealtime, which wall-clock changes don't affect.
        long millis = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded.
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A user cancel, a failed stop and a short take all delete the file, but only the last two
        // show the too-short toast.
        if (cancel || !ok || millis < MIN_MILLIS) {
            mFile.delete();
            if (!cancel) {
                Toast.makeText(getContext(), "录音时间过短", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (mListener != null) {
            // Seconds come from milliseconds as a float, e.g. 2500 ms reports 2.5; the file stays
            // on disk for the listener.
            mListener.onFinished(millis / 1000f, mFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRecording(true);
    }
}
