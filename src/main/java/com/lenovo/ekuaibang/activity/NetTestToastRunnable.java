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
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(netTestActivity, message, 1).show();
    }
}
