/*
 * Dispatches clicks on the unpaid order screen by comparing the clicked view with the activity's
 * fields. Back closes the screen, pay opens dialog 0 and contact starts a payment. The dialog's
 * confirm button dismisses the dialog and its cancel button cancels the order.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.pay.PayTask;

final class NoPaymentOrderDetailClickListener implements View.OnClickListener {
    final NoPaymentOrderDetailActivity activity;

    NoPaymentOrderDetailClickListener(NoPaymentOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.payButton) {
            activity.showDialog(0);
        } else if (view == activity.contactButton) {
            // Payment starts only when orderInfo is set; its outcome comes back through
            // refreshHandler.
            if (activity.orderInfo != null) {
                PayTask.pay("订单", activity.orderInfo.getMemo(),
                        activity.totalPrice, activity, NoPaymentOrderDetailActivity.refreshHandler,
                        activity.orderInfo.getOrderId());
            }
        } else if (view == activity.dialogConfirmButton) {
            if (activity.cancelDialog != null & activity.cancelDialog.isShowing()) {
                activity.cancelDialog.dismiss();
            }
        } else if (view == activity.dialogCancelButton) {
            new CancelOrderTask(activity).execute();
        } else if (view == activity.statusLayout) {
            // Opens the station detail with the contact info as "entity" and the cancel reason as
            // "title".
            Intent intent = new Intent(activity, StationDetailActivity.class);
            intent.putExtra("entity", activity.contactInfo);
            intent.putExtra("title", activity.cancelReason);
            activity.startActivity(intent);
        }
    }
}
