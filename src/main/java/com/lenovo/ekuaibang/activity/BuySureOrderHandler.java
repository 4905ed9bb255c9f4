/*
 * Reports the outcome of a payment on the order activity, running on the thread that owns this
 * handler. Only a message whose what is 1 is acted on. It closes the shared PayTask progress
 * dialog and reads a status from the result string. Then it either shows an alert, or toasts,
 * finishes the activity and starts MainActivity with initialTab set to 100.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.pay.AlertDialogHelper;
import com.lenovo.ekuaibang.pay.PayResult;
import com.lenovo.ekuaibang.pay.PayTask;

final class BuySureOrderHandler extends Handler
{

	BuySureOrderHandler(BuySureOrderActivity buysureorderactivity)
	{
		activity = buysureorderactivity;
	}

	public void handleMessage(Message message)
	{
		try
		{
			// The payload must be a String. Any other type throws here, the outer catch swallows
			// it, and nothing below runs, not even the base handleMessage.
			String s = (String)message.obj;
			Log.e(activity.toString(), s);
			switch(message.what)
			{
			default:
				break;
			case 1:
				if(PayTask.progressDialog != null)
				{
					PayTask.progressDialog.dismiss();
					// The dialog is a static field on PayTask, so it is nulled after dismissal and
					// a later message skips it.
					PayTask.progressDialog = null;
				}
				activity.toString();
				int i;
				String s1;
				try
				{
					i = s.indexOf("resultStatus=");
					// Takes the text between the brace after resultStatus= and the marker };memo=.
					// For example, resultStatus={9000};memo={} gives 9000. A missing end marker
					// makes indexOf return -1, substring throws, and the catch below handles it.
					s1 = s.substring(i + "resultStatus={".length(), s.indexOf("};memo="));
					PayResult payresult = new PayResult(s);
					// A PayResult status of 1 only shows an alert: the break skips both the finish
					// and the MainActivity launch.
					if(payresult.getStatus() == 1)
					{
						AlertDialogHelper.showAlert(activity, "\u63D0\u793A", activity.getResources().getString(0x7f090018), 0x1080027);
						break;
					}
					// Any status text other than 9000 still finishes the activity, only with the
					// other fixed toast.
					if(s1.equals("9000"))
					{
						Toast.makeText(activity, "\u652F\u4ED8\u6210\u529F\uFF01", 0).show();
						activity.finish();
					} else
					{
						Toast.makeText(activity, "\u672A\u5B8C\u6210\u652F\u4ED8\uFF01", 0).show();
						activity.finish();
					}
					Intent intent = new Intent(activity, MainActivity.class);
					// The static tab value is set before startActivity so it is in place when
					// MainActivity starts.
					MainActivity.initialTab = 100;
					activity.startActivity(intent);
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
					// Any failure while reading the result shows the raw result string itself in
					// the alert.
					AlertDialogHelper.showAlert(activity, "\u63D0\u793A", s, 0x7f0200c9);
				}
				break;
			}
			super.handleMessage(message);
		}
		catch(Exception exception1)
		{
			exception1.printStackTrace();
		}
	}

	final BuySureOrderActivity activity;
}
