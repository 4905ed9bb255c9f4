/*
 * Receives the payment outcome as a String in msg.obj and reacts to it on the unpaid order screen.
 * For what 1, it closes PayTask's shared progress dialog, takes the resultStatus code from the
 * text and shows an alert, a success toast or a not-finished toast. A parsing error shows the raw
 * text in an alert; any other error is only printed.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.pay.AlertDialogHelper;
import com.lenovo.ekuaibang.pay.PayResult;
import com.lenovo.ekuaibang.pay.PayTask;

final class PaymentResultHandler extends Handler {
    final NoPaymentOrderDetailActivity activity;

    PaymentResultHandler(NoPaymentOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            // A non-String obj throws here and ends in the outer catch.
            String orderInfo = (String) msg.obj;
            Log.e(activity.toString(), orderInfo);
            switch (msg.what) {
                case 1:
                    // Nulling the static field after dismissing means a later message finds no
                    // dialog to close.
                    if (PayTask.progressDialog != null) {
                        PayTask.progressDialog.dismiss();
                        PayTask.progressDialog = null;
                    }
                    activity.toString();
                    try {
                        int findStart = orderInfo.indexOf("resultStatus=");
                        // Example: for "resultStatus={9000};memo={}" the code starts at 0 + 14 and
                        // ends before "};memo=", which gives "9000". A missing "};memo=" makes
                        // substring throw, so the raw text is shown instead.
                        int substart =findStart +"resultStatus={".length();
                        String resultString = orderInfo.substring(substart, orderInfo.indexOf("};memo="));
                        // A PayResult status of 1 comes before the code check: only the bind-phone
                        // alert is shown.
                        if (new PayResult(orderInfo).getStatus() == 1) {
                            AlertDialogHelper.show(activity, "提示",
                                    activity.getResources().getString(R.string.pay_bind_phone), android.R.drawable.ic_dialog_alert);

                            break;
                        }
                        // 9000 counts as success: the order list is flagged for refresh and this
                        // screen closes.
                        if (resultString.equals("9000")) {
                            Toast.makeText(activity, "支付成功！", Toast.LENGTH_SHORT).show();
                            NoPaymentOrdersActivity.refreshNeeded = 1;
                            activity.finish();
                        } else {
                            Toast.makeText(activity, "未完成支付！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        AlertDialogHelper.show(activity, "提示", orderInfo, R.drawable.infoicon);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
