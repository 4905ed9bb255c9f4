/*
 * Shows one order's details. onCreate reads the order id and an OrderEvaluateInfo from the extras,
 * links the back, evaluate and cancel controls to one OrderDetailClickListener, and starts
 * OrderDetailLoadTask, which fills the list adapter. showOrderInfo turns the loaded Order's status
 * code into a label. When orderStatus is "0", it also shows the cancel and contact bars with the
 * shop phone and price, and builds a StationInfo from the shop fields.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.StationInfo;

import java.util.ArrayList;
import java.util.List;

public class UnFinishedOrderDetailActivity extends EKuaiBangBaseActivityExecute{
	/**
	 * Called when the activity is first created.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(UnFinishedOrderDetailActivity.this);
		setContentView(R.layout.order_detail);
		Bundle data = getIntent().getExtras();
		// getExtras() must be non-null; the order id and the "orderInfo" extra are read without
		// checks.
		orderId = data.getString("order_id");
		orderBean = (OrderEvaluateInfo) getIntent().getExtras().get("orderInfo");
		evaluateButton = (Button)this.findViewById(R.id.evaluate);
		evaluateButton.setOnClickListener(clickListener);
		if (orderBean != null) {
			String orderStatus = orderBean.getStatus();
			// The evaluate button is shown only for status "4". It is never hidden here, so for
			// every other status the layout default applies.
			if("4".equals(orderStatus)){
				evaluateButton.setVisibility(View.VISIBLE);
			}
		}
		items = new ArrayList();
		backButton = (Button) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		
		cancelLayout = (RelativeLayout) findViewById(R.id.cancel_bar_layout);
		cancelLayout.setOnClickListener(clickListener);
		contactLayout = (RelativeLayout) findViewById(R.id.contact_bar_layout);
		
		statusText = (TextView)findViewById(R.id.text_order_statu_type);
		priceText = (TextView)findViewById(R.id.text_order_cost);
		phoneText = (TextView)findViewById(R.id.text_order_main_phone);
		itemList = (ListView) this.findViewById(R.id.list_services);
		adapter = new OrderDetailAdapter(UnFinishedOrderDetailActivity.this);
		itemList.setAdapter(adapter);
		OrderDetailLoadTask loadTask = new OrderDetailLoadTask(UnFinishedOrderDetailActivity.this);
		loadTask.execute(new Void[0]);
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	// 根据订单信息填充状态、电话、价格及站点
	static void showOrderInfo(UnFinishedOrderDetailActivity activity) {
		// Expects orderInfo to be loaded first; when it is null, no view is touched.
		if (activity.orderInfo != null) {
			String status = activity.orderInfo.getStatus();
			// Unknown codes fall through and are shown as they are; for example, "7" displays as
			// 7. Codes "1" and "2" share one label.
			if ("0".equals(status)) {
				status = "等待付款";
			} else if ("1".equals(status)) {
				status = "服务未完成";
			} else if ("2".equals(status)) {
				status = "服务未完成";
			} else if ("3".equals(status)) {
				status = "等待确认";
			} else if ("4".equals(status)) {
				status = "等待评价";
			} else if ("5".equals(status)) {
				status = "已取消";
			} else if ("10".equals(status)) {
				status = "服务已完成";
			}
			activity.statusText.setText(status);
			// The bars depend on orderStatus, a separate field from the order's own status read
			// above.
			if ("0".equals(activity.orderStatus)) {
				activity.cancelLayout.setVisibility(View.VISIBLE);
				activity.contactLayout.setVisibility(View.VISIBLE);
				activity.phoneText.setText(activity.orderInfo.getShopTel());
				if (!TextUtils.isEmpty(activity.orderInfo.getShopId())) {
					// A station is built only when the shop id is non-empty; otherwise station
					// keeps its earlier value, which is null by default.
					activity.station = new StationInfo();
					activity.station.setId(activity.orderInfo.getShopId());
					activity.station.setPhone(activity.orderInfo.getShopTel());
					// String.valueOf and append turn null parts into "null". The parts are joined
					// without separators, so province, city, district and street end up in one
					// unbroken string.
					activity.station.setAddress(new StringBuilder(String.valueOf(activity.orderInfo.getProvince()))
							.append(activity.orderInfo.getCity())
							.append(activity.orderInfo.getDistrict())
							.append(activity.orderInfo.getAddress()).toString());
					activity.station.setName(activity.orderInfo.getShopName());
				}
				// The price is written only in this status-"0" branch; in every other case
				// priceText keeps its layout text.
				activity.priceText.setText("￥" + activity.orderInfo.getTotalPrice());
			}
		}
	}
	
	StationInfo station = null;
	List items;
	ListView itemList;
	OrderDetailAdapter adapter;
	List detailItems;
	OrderRecordAdapter detailAdapter;
	ProgressDialog progressDialog;
	Order orderInfo;
	String orderStatus;
	Button backButton;
	Button evaluateButton;
	RelativeLayout cancelLayout;
	RelativeLayout contactLayout;
	TextView statusText;
	TextView priceText;
	TextView phoneText;
	String statusCode = "";
	OrderDetailViewHolder task = null;
	String orderId;
	OrderEvaluateInfo orderBean;
	View.OnClickListener clickListener = new OrderDetailClickListener(UnFinishedOrderDetailActivity.this);
}
