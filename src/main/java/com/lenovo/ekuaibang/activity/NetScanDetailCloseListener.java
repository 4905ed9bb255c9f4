package com.lenovo.ekuaibang.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

final class NetScanDetailCloseListener implements View.OnClickListener {
    final NetScanDetailActivity detailActivity;

    NetScanDetailCloseListener(NetScanDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The scan screen sees a normal close.
        detailActivity.setResult(Activity.RESULT_OK);
        // Done closes as the back key does, which saves a changed nickname first.
        detailActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
