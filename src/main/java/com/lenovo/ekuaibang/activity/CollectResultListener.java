/*
 * Reacts to the result of a collect or uncollect request for the station screen. The activity's
 * useSerialId works as the current collected state. A non-empty result counts as success: it flips
 * that state, swaps the collect button's background and shows a success toast. A null or empty
 * result leaves everything as it was and shows a failure toast.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.callback.ResultCallback;

final class CollectResultListener implements ResultCallback {
    final StationDetailActivity activity;

    CollectResultListener(StationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // While collected, any non-empty result counts as a successful removal, and the result
        // text itself is not kept.
        if(activity.useSerialId){
            if(!TextUtils.isEmpty(result)){
                activity.useSerialId = false;
                activity.collectButton.setBackgroundResource(R.drawable.button_collect);
                Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(activity, "取消收藏失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            if(!TextUtils.isEmpty(result)){
                // On success the returned string is stored as stationId, so a result of "42"
                // leaves stationId as "42" and the button showing the collected drawable.
                activity.useSerialId = true;
                activity.stationId = result;
                activity.collectButton.setBackgroundResource(R.drawable.button_collected);
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
