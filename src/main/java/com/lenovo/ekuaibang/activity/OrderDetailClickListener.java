/*
 * Routes clicks on the order detail screen by comparing the clicked view with the activity's
 * fields. Back closes the activity. Evaluate opens OrderEvaluateActivity with orderBean as
 * "orderInfo". cancelLayout opens StationDetailActivity with the station and statusCode as its
 * title.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

final class OrderDetailClickListener implements View.OnClickListener {
    final UnFinishedOrderDetailActivity activity;

    OrderDetailClickListener(UnFinishedOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and any view other than these three is ignored.
        if(view == activity.backButton){
            activity.finish();
        } else if(view == activity.evaluateButton){
            Intent intent = new Intent(activity, OrderEvaluateActivity.class);
            intent.putExtra("orderInfo", activity.orderBean);
            activity.startActivity(intent);
        } else if(view == activity.cancelLayout){
            Intent intent = new Intent(activity, StationDetailActivity.class);
            intent.putExtra("entity", activity.station);
            intent.putExtra("title", activity.statusCode);
            activity.startActivity(intent);
        }
    }

}
