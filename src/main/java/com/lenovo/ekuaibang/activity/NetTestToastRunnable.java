/*
 * When run, shows the given message as a long toast on the speed test screen, for example after
 * being posted to a handler.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.Toast;

final class NetTestToastRunnable implements Runnable {
    private final String message;
    final NetTestActivity netTestActivity;

    NetTestToastRunnable(NetTestActivity activity, String message) {
        netTestActivity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(netTestActivity, message, Toast.LENGTH_LONG).show();
    }
}
