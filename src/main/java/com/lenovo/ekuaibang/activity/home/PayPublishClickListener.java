/*
 * One click handler, shared by every control on the pay-publish page, that dispatches on which
 * view was clicked. Product type opens the choice dialog once names are loaded, and otherwise runs
 * a DataLoadTask. Address opens the address list for a result when a store exists, and otherwise
 * logs in first. Submit checks the form and passes a PayPublishing, built from the fragment's
 * fields, to the detail screen.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.PayPublishingDetailActivity;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.PayPublishing;
import com.lenovo.ekuaibang.util.PreferenceUtils;

final class PayPublishClickListener implements View.OnClickListener {

	final PayPublishFragment fragment;

	PayPublishClickListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (view == fragment.productTypeView) {
			// 支付项目
			if ((fragment.productTypeNames != null && fragment.productTypeNames.length > 0)) {
				fragment.showProductTypeDialog();
			} else {
			  new DataLoadTask(fragment).execute();
			}

		} else if (view == fragment.addressView) {
			//收货地址
			if (LongPrefs.store != null) {
				Intent intent = new Intent(fragment.context,ShippingAddressesActivity.class);
				intent.putExtra("mark", "8001");
				((Activity)fragment.context).startActivityForResult(intent, 1233);
				
			} else {
				// With no store and auto-login enabled a LoginTask runs; otherwise the login
				// screen opens with mark 20, the same value PayPublishFragment.onCreate waits for
				// in pendingLoginFlag.
				if(LongPrefs.store==null&&PreferenceUtils.getBoolean(fragment.context, "key_auto_login", false)) {
					new LoginTask(fragment).execute();
				} else if (LongPrefs.store == null) {
					Intent loginIntent = new Intent(fragment.context,E_LoginActivity.class);
					loginIntent.putExtra("mark", 20);
					fragment.context.startActivity(loginIntent);
				}
			}

		} else if (view == fragment.dateTimeView) {
			 //点击时间
			fragment.showDatePicker();

		} else if (view == fragment.remarkView) {
			//补充信息
			fragment.showRemarkDialog();

		} else if (view == fragment.infoIcon) {
            Toast.makeText(fragment.context, "暂时没有收费说明！", Toast.LENGTH_SHORT).show();
		} else if (view == fragment.submitButton) {
			//确认
			if (fragment.isInputComplete()) {
				
				
				PayPublishing payPublishing = new PayPublishing();
				payPublishing.setAddress(fragment.address);
				
				payPublishing.setProductType(fragment.chosenProductType);
				//行业名为“上门服务”
				payPublishing.setIndustryName("上门服务");
				// substring(1) drops the first character of the fee text cached by
				// isInputComplete, which has already made sure that text is not empty.
				payPublishing.setFee(fragment.detail.substring(1));
				// Month is zero-based, so 1 is added before padding: month 0 and day 5 give year
				// followed by "-01-05".
				payPublishing.setDate(new StringBuilder().append(fragment.year).append("-")
						.append(fragment.month + 1 < 10 ? "0" + (fragment.month + 1) : (fragment.month + 1))
						.append("-").append(fragment.day < 10 ? "0" + fragment.day : fragment.day).toString());
				// Gives HH:mm, for example hour 9 and minute 5 become "09:05".
				payPublishing.setTime(PayPublishFragment.padTwoDigits(fragment.hour) + ":"
						+ PayPublishFragment.padTwoDigits(fragment.minute));
				payPublishing.setRemark(fragment.remarkView.getText().toString());
				Intent intent = new Intent(fragment.context, PayPublishingDetailActivity.class);
				intent.putExtra("payPublishing", payPublishing);
				fragment.context.startActivity(intent);
			} else {
				Toast.makeText(fragment.context, "录入数据不完整！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
