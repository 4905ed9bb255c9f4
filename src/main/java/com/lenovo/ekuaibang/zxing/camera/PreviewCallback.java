/*
 * Forwards one camera preview frame to the handler last set by requestPreviewFrame.
 */
package com.lenovo.ekuaibang.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set last (the decoder), then forgets the handler.
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            // The callback receives only bytes, so the size comes from the camera parameters.
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(messageId, size.width, size.height, data).sendToTarget();
            // Cleared so a stray later callback sends nothing until the next request.
            handler = null;
        }
    }
}
