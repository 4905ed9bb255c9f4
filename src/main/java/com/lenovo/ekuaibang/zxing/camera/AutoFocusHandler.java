/*
 * Camera auto-focus callback that forwards each result to a registered Handler as a message
 * delayed by 1.5 seconds and then forgets the handler. setHandler must therefore be called again
 * before every focus request whose result should be delivered.
 */
package com.lenovo.ekuaibang.zxing.camera;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    public void onAutoFocus(boolean result, Camera camera) {
        if (handler != null) {
            // The message's obj is the boxed focus result.
            Message message = handler.obtainMessage(messageId, result);
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
