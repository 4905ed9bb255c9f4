/*
 * Lives on the looper of DecodeThread and is the target of the frames PreviewCallback sends; its
 * answers restart or end the cycle in CaptureActivityHandler.
 */
package com.lenovo.ekuaibang.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.zxing.activity.CaptureActivity;
import com.lenovo.ekuaibang.zxing.camera.CameraManager;
import com.lenovo.ekuaibang.zxing.camera.PlanarYuvLuminanceSource;

import java.util.Map;

/**
 * Decodes one preview frame per decode message (the part inside the framing rectangle) and
 * answers the activity's handler with decode_succeeded and the result, or decode_failed.
 */
final class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        // Hints are set once here, so every frame is read with the same formats and callback.
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quitting the looper lets DecodeThread.run return and the thread end.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYuvLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        // HybridBinarizer turns the cropped luminance into black and white for the readers.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // reset runs after every frame, found or not, so no reader state carries over.
            multiFormatReader.reset();
        }
        Handler handler = activity.getHandler();
        // Null after the activity paused; the result is then dropped.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            // A failure message makes CaptureActivityHandler request the next frame.
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
