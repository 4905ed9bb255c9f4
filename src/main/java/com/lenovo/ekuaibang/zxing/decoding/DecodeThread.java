/*
 * Owns the decode looper: run creates a DecodeHandler on this thread, and getHandler makes callers
 * on the UI thread wait until it exists.
 */
package com.lenovo.ekuaibang.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;
import com.lenovo.ekuaibang.zxing.view.ViewfinderResultPointListener;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, so the UI stays responsive. Possible result points go
 * to the viewfinder while it looks.
 */
final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity) {
        this.activity = activity;
        // Only these formats are tried on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
        // Points the reader finds while looking are passed to the viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderResultPointListener(activity.getViewfinderView()));
    }

    Handler getHandler() {
        try {
            // Blocks until run has counted down; if interrupted first, the handler may still be
            // null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // A looper must exist on this thread before the Handler is created here.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counted down only after the field is assigned, so waiters see the handler.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
