/*
 * Address list screen that loads addresses with AddressLoadTask when it is created, and again on
 * resume whenever the static refreshFlag is 1. The intent's "mark" extra decides how a tapped row
 * is handled: "8001" uses ShippingAddressSelectListener, and anything else, including a missing
 * extra, uses ShippingAddressOpenListener.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.FlagModel;

import java.util.ArrayList;

/**
 * 地址列表页面
 */
public class ShippingAddressesActivity extends EKuaiBangBaseActivityExecute {
	Button backButton,addButton;
	ArrayList<AddressInfo> addresses;
	/**listview的适配器*/
	ShippingAddressesAdapter addressAdapter;
	ProgressDialog progressDialog;
	private ListView addressList;
	FlagModel helper;
	String pendingMark=null;
	private String mark;
	/** 为1时在onResume中重新加载列表*/
	public static int refreshFlag=0;
	View.OnClickListener clickListener=new ShippingAddressesClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_addresses_activity);
		backButton=(Button)findViewById(R.id.button_menu_back);//取消
		backButton.setOnClickListener(clickListener);
		
		addButton=(Button)findViewById(R.id.button_shipping_address_add);//新增
		addButton.setOnClickListener(clickListener);
		addressList=(ListView)findViewById(R.id.button_menu_done);
		addressAdapter=new ShippingAddressesAdapter(this);
		addresses=new ArrayList();
		addressList.setAdapter(addressAdapter);
		Intent intent=getIntent();
		mark=intent.getStringExtra("mark");
		// equals is called on the literal, so a null mark is handled safely and takes the else
		// branch.
		if("8001".equals(mark)){
			addressList.setOnItemClickListener(new ShippingAddressSelectListener(this));
		}else{
			addressList.setOnItemClickListener(new ShippingAddressOpenListener(this));//跳到地址详情
		}
		new AddressLoadTask(this).execute();
	}
	
	@Override
	public void onResume() {
		if(refreshFlag==1)
		{
			AddressLoadTask adressTask=new AddressLoadTask(ShippingAddressesActivity.this);
			adressTask.execute();
			// Reset right after the load starts, so later resumes skip reloading until something
			// sets the flag to 1 again. Because the flag is static, every instance of this
			// activity shares it.
			refreshFlag=0;
		}
		
		super.onResume();
	}
}
