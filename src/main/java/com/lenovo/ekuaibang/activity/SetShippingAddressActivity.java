/*
 * Form for adding or editing a shipping address, with a popup dialog that lists regions to pick
 * from. onCreate finds the form fields, inflates the popup's ListView and select button, and wires
 * the buttons, the region row and the list to listener objects built with this activity. When the
 * launching intent carries an "address" extra, onResume fills the form from it and switches the
 * title to editing. checkInput checks the fields in a fixed order and reports the first problem.
 * resetRegionSelection clears the picker state held in items, pendingKey, pendingIndex and
 * selectedIndex, then reopens the dialog.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.Region;
import com.lenovo.ekuaibang.model.ReviewList;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改或设置地址
 */
public class SetShippingAddressActivity extends EKuaiBangBaseActivityExecute {
	EditText nameEdit,phoneEdit,postcodeEdit,detailEdit;
	TextView regionView;
	/**标题*/
	private TextView titleView;
	
	Button backButton,saveButton;
	TableRow regionRow;
	ProgressDialog progressDialog;
	String addressId=null;
	/**
	 * Picker position state. selectedIndex is -1 while nothing is chosen, and resetRegionSelection
	 * puts both fields back to these starting values.
	 */
	int pendingIndex=0,selectedIndex=-1;
	String selectedRegion="";
	List<Region> items;
	Region addressAdapter; 
	Dialog dialog;
	View popupView;
	Button selectButton;
	
	private ListView addressList;
	AddressOptionAdapter listAdapter;
	ReviewList selector;
	/** 传递过来的地址信息*/
	AddressInfo address;
	String provinceCode,cityCode,districtCode,regionCode;
	String pendingKey;
	
	
	
	
	/**
	 * Built during construction, before onCreate runs, so the buttons found there can be given
	 * this listener.
	 */
	View.OnClickListener clickListener=new SetShippingAddressClickListener(this);
	
	/** 校验输入内容，不合法时提示并返回false */
	boolean checkInput(){
		// Only the first failing check shows a toast. For example, an empty name reports the name
		// even when the phone is also wrong. Phone must be exactly 11 characters and postcode
		// exactly 6, so a 10-character phone stops at the phone message without checking anything
		// after it.
		boolean valid=false;
		String detail=detailEdit.getText().toString();
		String postcode=postcodeEdit.getText().toString();
		String phone=phoneEdit.getText().toString();
		String name=nameEdit.getText().toString();
		String region=regionView.getText().toString();
		if(TextUtils.isEmpty(name)){
			Toast.makeText(this, "购买人姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if(!TextUtils.isEmpty(phone)&&phone.length()==11){
			if(!TextUtils.isEmpty(postcode)&&postcode.length()==6){
				if(TextUtils.isEmpty(region)){
					Toast.makeText(this, "省市区域不能为空！", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(detail)){
					Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
				}else{
					valid=true;
				}
			}else{
				Toast.makeText(this, "邮编不能为空且长度为6！", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "购买人电话不能为空且长度为11！", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}
	
	/** 显示地址选择弹框，首次调用时创建 */
	void showPopupDialog(){
		// The dialog and its dismiss listener are set up once, and later calls show the same
		// dialog, keeping popupView attached to it.
		if(dialog==null){
			dialog=new Dialog(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			dialog.setContentView(popupView);
			dialog.setOnDismissListener(new SetShippingAddressDismissListener(this));
		}
		dialog.show();
	}
	
	/** 重置地区选择并打开地址选择弹框 (the picker starts again at the first level) */
	void resetRegionSelection(){
		// Clearing items and notifying the adapter empties the visible list before the dialog
		// opens, and selectedIndex -1 means no row is selected.
		addressAdapter=null;
		items.clear();
		selectedRegion="";
		pendingKey=null;
		pendingIndex=0;
		selectedIndex=-1;
		listAdapter.notifyDataSetChanged();
		showPopupDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_shipping_address_activity);
		Bundle b=getIntent().getExtras();
		// Without extras, address stays null, so onResume leaves the form empty and keeps the
		// default title.
		if(b!=null){
			address=(AddressInfo)b.getSerializable("address");
		}
		backButton=(Button)findViewById(R.id.button_menu_done);
		backButton.setOnClickListener(clickListener);
		
		saveButton=(Button)findViewById(R.id.button_menu_cancel);
		saveButton.setOnClickListener(clickListener);
		
		regionRow=(TableRow)findViewById(R.id.row_shipment_option_setting_name);
		regionRow.setOnClickListener(clickListener);
		nameEdit=(EditText)findViewById(R.id.text_shipment_option_setting_name);
		phoneEdit=(EditText)findViewById(R.id.text_shipment_option_setting_phone);
		postcodeEdit=(EditText)findViewById(R.id.text_shipment_option_setting_postcode);
		regionView=(TextView)findViewById(R.id.text_shipment_option_setting_area);
		detailEdit=(EditText)findViewById(R.id.text_shipment_option_setting_address);
		titleView=(TextView)findViewById(R.id.text_menu_title);
		// items is created before the adapter and the popup list that display the region choices.
		items=new ArrayList();
		listAdapter=new AddressOptionAdapter(this);
		popupView=LayoutInflater.from(this).inflate(R.layout.spinner_popup, null);
		addressList=(ListView)popupView.findViewById(R.id.list_spinner_items);
		selectButton=(Button)popupView.findViewById(R.id.button_spinner_select);
		selectButton.setOnClickListener(clickListener);
		
		addressList.setOnItemClickListener(new SetShippingAddressItemClickListener(this));
		addressList.setAdapter(listAdapter);
	}
	
	@Override
	public void onResume() {
		// Runs on every resume, so the form fields are rewritten from address each time the
		// activity returns to the foreground. The region text joins city, district and street with
		// no separator.
		if (address!=null) {
			addressId=address.getProvince();
			nameEdit.setText(address.getContactEmail());
			phoneEdit.setText(address.getContactPhone());
			postcodeEdit.setText(address.getRecipient());
			detailEdit.setText(address.getPostalCode());
			
			regionView.setText(address.getCity()+address.getDistrict()+address.getStreet());
			pendingKey=address.getLandmark();
			titleView.setText("修改上门地址");
			
		}
		super.onResume();
	}
}
