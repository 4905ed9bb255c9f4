/*
 * Handles payment result messages on the main thread, acting only on what == 1. It closes the
 * shared PayTask progress dialog and cuts the status out of the result text. The screen then
 * either shows a reminder alert, or toasts the outcome, finishes and opens MainActivity. Any
 * exception in the handler is caught and printed.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.pay.AlertDialogHelper;
import com.lenovo.ekuaibang.pay.PayResult;
import com.lenovo.ekuaibang.pay.PayTask;

final class PayResultHandler extends Handler{
	final PayPublishingDetailActivity activity;
	PayResultHandler( PayPublishingDetailActivity activity ) {
		super();
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		try{
			String result = (String) msg.obj;
			Log.e(activity.toString(), result);
			switch (msg.what) {
			case 1:{
				if(PayTask.progressDialog!=null){
					PayTask.progressDialog.dismiss();
					PayTask.progressDialog = null;
				}
				String tag = activity.toString();
				String resultInfo="";
				String resultStatus="";
				
				try{
					// The status is the text between "resultStatus={" (14 characters) and
					// "};memo=". For "resultStatus={9000};memo=...", start + 14 lands on the 9 and
					// the cut gives "9000".
					int start = result.indexOf("resultStatus=");
					int length = "resultStatus={".length();
					resultStatus = result.substring(start + length,result.indexOf("};memo="));
					
					PayResult payResult = new PayResult( result );
					int returnCode = payResult.getReturnCode();
					// A return code of 1 shows the alert, and the break leaves the switch,
					// skipping the toast, finish and MainActivity start.
					if(returnCode == 1){
						AlertDialogHelper.showAlert(activity, "提示", activity.getResources().getString(R.string.remindercheck), android.R.drawable.ic_dialog_alert);
						break;
					}
					if(resultStatus.equals("9000")){
						resultInfo = "支付成功！";
						Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
					    activity.finish(); 
					}else {
						resultInfo = "未完成支付！";
						Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
						activity.finish(); 
					}
					Intent intent=new Intent(activity,MainActivity.class);
					MainActivity.startTab = 100;
					activity.startActivity(intent);
				}catch (Exception e) {
					e.printStackTrace();
					AlertDialogHelper.showAlert(activity, "提示", result, R.drawable.error);
				}
				break;
			}
			default:
				break;
			}
	        super.handleMessage(msg);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	};
}
