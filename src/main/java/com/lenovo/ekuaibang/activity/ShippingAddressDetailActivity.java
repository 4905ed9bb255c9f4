/*
 * Read-only view of one address passed as the "address" extra, with edit, delete and set-default
 * buttons and a confirmation dialog. onCreate finds the views and pre-inflates the dialog layout
 * so that its two buttons share the same click listener as the page buttons. onCreateDialog builds
 * dialog id 0 around that view, and onResume copies the address fields into the text views.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.FlagModel;

/**
 * 地址详情页面
 */
public class ShippingAddressDetailActivity extends EKuaiBangBaseActivityExecute {
	Dialog dialog;
	FlagModel helper;
	int selectedIndex;
	ProgressDialog progressDialog;
	Button backButton,editButton,deleteButton,setDefaultButton,dialogOkButton,dialogCancelButton;
	TableLayout tableLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView zipView;
	private TextView regionView;
	private TextView detailView;
	private View dialogView;
	AddressInfo address;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address_detail_activity);
		// The launching intent must carry extras, since getExtras() is used here without a null
		// check.
		address=(AddressInfo)getIntent().getExtras().getSerializable("address");
		tableLayout=(TableLayout)findViewById(R.id.table_address_hub);
		tableLayout.setOnClickListener(clickListener);
		backButton=(Button)findViewById(R.id.button_menu_done);//返回
		backButton.setOnClickListener(clickListener);
		
		editButton=(Button)findViewById(R.id.button_menu_action);//修改
		editButton.setOnClickListener(clickListener);
		
		deleteButton=(Button)findViewById(R.id.button_address_hub_default);
		deleteButton.setOnClickListener(clickListener);
		
		setDefaultButton=(Button)findViewById(R.id.button_address_hub_delete);
		setDefaultButton.setOnClickListener(clickListener);
		nameView=(TextView)findViewById(R.id.text_shipment_option_setting_name); 
		regionView=(TextView)findViewById(R.id.text_shipment_option_setting_area);
		phoneView=(TextView)findViewById(R.id.text_shipment_option_setting_phone);
		zipView=(TextView)findViewById(R.id.text_address_hub_postcode);
		detailView=(TextView)findViewById(R.id.text_address_hub_address);

		// Inflated once here rather than in onCreateDialog, so its buttons exist and have
		// listeners before any dialog is shown.
		dialogView=LayoutInflater.from(ShippingAddressDetailActivity.this).inflate(R.layout.shipping_address_default, null);
		dialogCancelButton=(Button)dialogView.findViewById(R.id.button_spinner_select);//获得确定与取消的按钮
		dialogCancelButton.setOnClickListener(clickListener);
		dialogOkButton=(Button)dialogView.findViewById(R.id.button_add_shipping_address_ok);
		dialogOkButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dlg;
		switch(id){
		case 0:
			// Android calls this the first time dialog 0 is requested through showDialog and
			// caches the result, so the view is attached once. The same Dialog is also kept in the
			// dialog field.
			dialog=new Dialog(ShippingAddressDetailActivity.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			dialog.setContentView(dialogView);
			dlg=dialog;
			break;
		default:
			// Any other id falls back to the base class.
			dlg=super.onCreateDialog(id);
			break;
		}
		return dlg;
	}
	
	@Override
	public void onResume() {
		if (address!=null) {
			// Refreshed on every resume from the current address object. The region line joins
			// city, district and street with no separator.
			nameView.setText(address.getContactEmail());
			phoneView.setText(address.getContactPhone());
			zipView.setText(address.getRecipient());
			regionView.setText(address.getCity()+address.getDistrict()+address.getStreet());
			detailView.setText(address.getPostalCode());
		}
		super.onResume();
	}
	
	/**
	 * Initialised at construction, before onCreate runs, so it is ready even though it is declared
	 * last.
	 */
	View.OnClickListener clickListener=new ShippingAddressDetailClickListener(this);
}
