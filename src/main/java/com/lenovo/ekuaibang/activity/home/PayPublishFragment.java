/*
 * A page for publishing a paid home-service order that keeps its form state in package fields:
 * chosen product type, address, fee text, date and time. Small listener classes read and write
 * those fields directly. Date and time start at the current moment. Picking a date chains into the
 * time picker, and the time listener redraws the shown text. An address returned with result code
 * 7001 fills the address and fee views, which submit later checks through isInputComplete.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.baseClass.page.BasePage;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.ProductType;
import com.lenovo.ekuaibang.model.ProductTypeList;

import java.util.Calendar;
import java.util.List;

public final class PayPublishFragment extends BasePage {

	ProductTypeList productTypeService;
	DatePickerDialog datePickerDialog;
	TimePickerDialog timePickerDialog;
	
	
	TextView productTypeView,addressView, dateTimeView, remarkView,detailView;
	Button submitButton;
	ImageView infoIcon;
	
	AddressInfo address;
	List productTypes;
	/**
	 * pendingProductType follows the highlighted row while the dialog is open; chosenProductType
	 * changes only on confirm, and it is the one isInputComplete requires.
	 */
	ProductType pendingProductType, chosenProductType;
	String productType, detail;
	String[] productTypeNames;
	String addressText;

	Dialog productTypeDialog, remarkDialog;
	/**
	 * Static, so it is shared by all instances; when it equals 20, onCreate opens the address list
	 * and resets it to 0.
	 */
	public static int pendingLoginFlag = 0;
	int year, month, hour,day, minute; 
	ProgressDialog progressDialog;
	
	private final int addressRequestCode = 7001;
	
	private View.OnClickListener clickListener = new PayPublishClickListener(
			this);
	DatePickerDialog.OnDateSetListener dateSetListener = new PublishDateSetListener(
			this);
	TimePickerDialog.OnTimeSetListener timeSetListener = new PublishTimeSetListener(
			this);

	public PayPublishFragment(Context context) {
		super(context, R.layout.pay_publish); 
		
		productTypeView = (TextView) findViewById(R.id.tvProductTypeText);
		productTypeView.setOnClickListener(clickListener);
		
		addressView = (TextView) findViewById(R.id.tvShippingAddress);
		addressView.setOnClickListener(clickListener);
		
		dateTimeView = (TextView) findViewById(R.id.tvDateTimeText);
		dateTimeView.setOnClickListener(clickListener);
		
		remarkView = (TextView) findViewById(R.id.tvRemarkText);
		remarkView.setOnClickListener(clickListener);
		
		infoIcon = (ImageView) findViewById(R.id.imgInfo);
		infoIcon.setOnClickListener(clickListener);
		
		submitButton = (Button) findViewById(R.id.imgBtnSubmit);
		submitButton.setOnClickListener(clickListener);
		
		detailView = (TextView) findViewById(R.id.tvDetailInfo);
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		
		refreshDateTimeText();
	}

	/**
	 * Pads to two digits: 7 gives "07", while 12 stays "12".
	 */
	static String padTwoDigits(int value) {
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	// 支付项目
	final void showProductTypeDialog() {
		// Each opening makes the first entry pending, matching the dialog's initial check at index
		// 0, so confirming without a tap chooses it; the dialog is built on first use and then
		// reused.
		if (productTypeNames != null && productTypeNames.length > 0) {
			productType = productTypeNames[0];
			pendingProductType = (ProductType)productTypes.get(0);
			if (productTypeDialog == null) {
				productTypeDialog = new AlertDialog.Builder(context)
						.setTitle("请选择产品类型")
						.setSingleChoiceItems(productTypeNames, 0,new ProductTypeSelectListener(this))
						.setPositiveButton("确定", new ProductTypeConfirmListener(this)).setNegativeButton("取消",new ProductTypeCancelListener(this))
						.create();
			}
			productTypeDialog.show();
		}
	}

	final void refreshDateTimeText() {
		// Month 2, day 9, hour 8 and minute 30 show as the year followed by "-03-09   08:30".
		dateTimeView.setText(new StringBuilder().append(year).append("-")
				.append(month + 1 < 10 ? "0" + (month + 1) : (month + 1))
				.append("-").append(day < 10 ? "0" + day : day)
				.append("   ").append(padTwoDigits(hour)).append(":")
				.append(padTwoDigits(minute)));
	}

	final void showDatePicker() {
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(context, dateSetListener, year,
					month, day);
		}
		// The dialog is built once, so updateDate brings it back to the stored date on each
		// opening.
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}

	//补充信息
	final void showRemarkDialog() {
		// Built once around its input view; later openings reuse that same view, so earlier text
		// stays in it.
		if (remarkDialog == null) {
			View layout =LayoutInflater.from(context).inflate(R.layout.remark,
							null);
			TextView remarkInput =(TextView) layout.findViewById(R.id.etRemark);
			remarkDialog = new AlertDialog.Builder(context)
					.setTitle("请输入备注信息")
					.setView(layout)
					.setPositiveButton("确定",
							new RemarkConfirmListener(this,remarkInput))
					.setNegativeButton("取消",
							new RemarkCancelListener(this)).create();
		}
		remarkDialog.show();
	}

	/**
	 * Also caches detail for submit. A confirmed product type, the address and the fee text are
	 * needed; date and time always have values.
	 */
	final boolean isInputComplete() {
		detail = detailView.getText().toString();
		return chosenProductType != null
				&& !TextUtils.isEmpty(addressText)
				&& !TextUtils.isEmpty(detail);
	}

	final void showTimePicker() {
		if (timePickerDialog == null) {
			timePickerDialog = new TimePickerDialog(context,
					timeSetListener, hour, minute, true);
		}

		// Resynced on each opening, as the date dialog is.
		timePickerDialog.updateTime(hour, minute);
		timePickerDialog.show();
	}

	/**
	 * Builds a name array parallel to productTypes, so index i names productTypes.get(i) in the
	 * dialog and the select listener. With a null or empty list, productTypeNames keeps its
	 * previous value.
	 */
	final void loadProductTypeNames() {
		productTypes = productTypeService.getProductTypes();
		if (productTypes != null && productTypes.size() > 0) {
			productTypeNames = new String[productTypes.size()];
			for (int i = 0; i < productTypes.size(); i++) {
				productTypeNames[i] = ((ProductType) productTypes.get(i)).getName();
			}
		}
	}

	@Override
	public void onCreate() {
		// Opens the address list with the same extra and request code 1233 as the address click,
		// then clears the flag so this runs once per setting.
		if (pendingLoginFlag==20) {
			Intent intent = new Intent(context,ShippingAddressesActivity.class);
			intent.putExtra("mark", "8001");
	    	((Activity)context).startActivityForResult(intent, 1233);
	    	pendingLoginFlag = 0;
		} 
		
	}
	
	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// The check is on the result code, not the request code; on this path data must be
		// non-null. The address text is the full address followed directly by the postal code,
		// with no separator.
		if (resultCode == 7001) {
			address = (AddressInfo)data.getSerializableExtra("address");
			if (address!=null) {
				addressText = new StringBuilder()
				.append(address.getFullAddress()).append(address.getPostalCode()).toString();
				addressView.setText(addressText);
				
				//初始化运费
				String fee = AddressInfo.getDeliveryFee(address.getDistrict(), address.getStreet());
				detailView.setText(fee);
			}
			
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onDestroy() {

	}

}
