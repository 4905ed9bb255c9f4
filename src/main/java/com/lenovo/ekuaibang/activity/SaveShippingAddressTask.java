/*
 * Submits the address form of SetShippingAddressActivity and, on success, toasts, sets
 * ShippingAddressesActivity.refreshFlag and closes the form. The background step reads the four
 * edit fields, the addressId and the region codes filled in by the region picker. It sends them in
 * one request and parses the reply, returning null on success or else the message to toast.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.SetAddressRequest;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.parser.AddressParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class SaveShippingAddressTask extends AsyncTask<Object, Object, Object> {

	final SetShippingAddressActivity activity;
	
	SaveShippingAddressTask(SetShippingAddressActivity activity) {
		this.activity = activity;
	}
	
	private String submitShippingAddress() {
		String street = activity.detailEdit.getText().toString();
		String postalCode = activity.postcodeEdit.getText().toString();
		String email = activity.phoneEdit.getText().toString();
		String contact_email = activity.nameEdit.getText().toString();
		
		// email and contact_email carry the phone and name edit texts, in that order.
		ApiCall addressRequest = new SetAddressRequest(activity.addressId, 
				activity.provinceCode, activity.cityCode, activity.districtCode, 
				street, postalCode, email, contact_email, activity.regionCode);
		String resultString;
		String errorMsg = null;
		
		try {
			resultString = addressRequest.execute();
		} catch (Exception e) {
			errorMsg = "网络连接出错，请检查网络连接！";
			return errorMsg;
		}
		ResponseParser addressParser = new AddressParser(resultString);

		try {
			AddressInfo addressInfo = (AddressInfo)addressParser.parse();
			// A null AddressInfo leaves errorMsg null, so onPostExecute reports the save as
			// successful. Only a network failure, a parse exception or a non-empty label produces
			// an error.
			if (addressInfo != null) {
				if (!TextUtils.isEmpty(addressInfo.getLabel())) {
					errorMsg = addressInfo.getValue();
				}
			}			
		} catch (Exception e) {
			errorMsg = "解析数据出错！";
		}
		
		return errorMsg;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return submitShippingAddress();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String errorMsg = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();	
		}		
		if (errorMsg != null) {
			Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "上门地址保存成功！", Toast.LENGTH_LONG).show();
			// ExecuteAddressOperationTask sets the same static flag after a delete or a default
			// change.
			ShippingAddressesActivity.refreshFlag = 1;
			activity.finish();
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("保存上门地址...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
