/*
 * A UI-thread state machine over three states: PREVIEW while a frame is being decoded, SUCCESS
 * after a result or before the first cycle, DONE after quitting. Decode results from DecodeHandler
 * either end the loop or request another frame, and auto-focus messages re-arm focus only while in
 * PREVIEW.
 */
package com.lenovo.ekuaibang.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;
import com.lenovo.ekuaibang.zxing.camera.CameraManager;

/**
 * Runs the scanner on the UI thread: keeps preview frames going to the decode thread and
 * auto-focus repeating until a code is decoded, which it then hands to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int PREVIEW = 0;
    private static final int SUCCESS = 1;
    private static final int DONE = 2;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private int state;

    public CaptureActivityHandler(CaptureActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting from SUCCESS lets the guard in restartPreviewAndDecode pass, and the preview
        // must run before a frame can be requested.
        state = SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again while scanning, so the camera keeps following the code.
            if (state == PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Leaving PREVIEW stops the auto-focus repeats.
            state = SUCCESS;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            // Nothing found in that frame: decode the next one.
            state = PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** Stops the preview and the decode thread; no message reaches the activity afterwards. */
    public void quitSynchronously() {
        // Set first so focus messages already queued are ignored.
        state = DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to leave its loop.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results posted before the thread quit, so handleDecode cannot run after a pause.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Only from SUCCESS, so a restart while a frame is pending does not start a second request
        // chain.
        if (state == SUCCESS) {
            state = PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}
