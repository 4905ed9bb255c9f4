/*
 * Shows one unpaid order identified by the "order_id" extra. onCreate binds the views, gives a
 * single shared click listener to the pay, contact and back buttons, the station bar and both
 * cancel-dialog buttons, creates the result handler and starts LoadOrderTask. updateOrderViews
 * turns the loaded order's status code into a label and, for status "0", shows the station and
 * action bars, the shop name and the price, and builds contactInfo. The cancel dialog is dialog id
 * 0 and is built around a view inflated ahead of time in onCreate.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.model.StationInfo;

import java.util.ArrayList;
import java.util.List;

public class NoPaymentOrderDetailActivity extends EKuaiBangBaseActivityExecute {
	/**
	 * the order to be paid
	 */
	String orderId;
	ProgressDialog progressDialog;
	
	Button backButton;
	Button payButton;//pay
	Button contactButton;
	ListView itemListView;
	NoPaymentDetailAdapter itemAdapter;
	/**
	 * Created empty in onCreate, before the adapter and the load task exist.
	 */
	List items;
	Order orderInfo;
	
	TextView statusView;
	TextView priceView;
	TextView nameView;
	
	Dialog cancelDialog;

	private View dialogView;
	private TextView dialogMessageView;
	Button dialogConfirmButton;
	Button dialogCancelButton;
	
	FlagModel orderSummary;
	
	RelativeLayout statusLayout;
	RelativeLayout actionLayout;
	
	double totalPrice = 0;
	OrderDetailLoader orderLoader = null;
	/**
	 * Stays null unless the loaded order is unpaid and has a non-empty shop id.
	 */
	StationInfo contactInfo = null;
	String cancelReason = "";
	/**
	 * Static, so onCreate replaces it each time, and it always refers to a handler built for the
	 * newest instance.
	 */
	static Handler refreshHandler = null;
	/**
	 * One listener instance serves every clickable view on this screen, including the buttons
	 * inside the cancel dialog.
	 */
	View.OnClickListener clickListener = new NoPaymentOrderDetailClickListener(this);
	
	String orderStatus;
	
	/**
	 * Fills the status, name, contact and price views from the loaded order.
	 */
	static void updateOrderViews(NoPaymentOrderDetailActivity activity) {
		// Does nothing until the order has been loaded into orderInfo.
		if (activity.orderInfo != null) {
			// Codes "1" and "2" give the same label; a code not listed, such as "7", is shown as
			// the raw code.
			String status = activity.orderInfo.getStatus();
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
			activity.statusView.setText(status);
			// An unpaid order (a normal order or a published request) gets its station bar, total and
			// the pay and cancel buttons.
			if ("0".equals(activity.orderInfo.getStatus())) {
				// Both bars become visible only for status "0"; for other statuses they keep their
				// layout visibility.
				activity.statusLayout.setVisibility(View.VISIBLE);
				activity.actionLayout.setVisibility(View.VISIBLE);
				activity.nameView.setText(activity.orderInfo.getShopName());
				// With an empty or null shop id, contactInfo keeps its previous value.
				if (!TextUtils.isEmpty(activity.orderInfo.getShopId())) {
					activity.contactInfo = new StationInfo();
					activity.contactInfo.setId(activity.orderInfo.getShopId());
					activity.contactInfo.setName(activity.orderInfo.getShopName());
					// The parts are joined with no separators: province "A", city "B", district
					// "C" and address "D" give "ABCD".
					activity.contactInfo.setAddress(String.valueOf(activity.orderInfo.getProvince())
							+ activity.orderInfo.getCity() + activity.orderInfo.getDistrict()
							+ activity.orderInfo.getAddress());
					activity.contactInfo.setPhone(activity.orderInfo.getShopTel());
				}
				// The yuan sign is prefixed directly to the price value, e.g. a total of 58 shows
				// as "￥58".
				activity.priceView.setText("￥" + activity.orderInfo.getTotalPrice());
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(this);
		this.setContentView(R.layout.activity_order_detail);
		Bundle data = this.getIntent().getExtras();
		// The launching intent must carry extras; data is used without a null check.
		orderId = data.getString("order_id");
		
		payButton = (Button)this.findViewById(R.id.payButton);
		payButton.setOnClickListener(clickListener);
		
		contactButton = (Button)this.findViewById(R.id.contactButton);
		contactButton.setOnClickListener(clickListener);
		
		items = new ArrayList();
		backButton = (Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(clickListener);
		statusView = (TextView)this.findViewById(R.id.orderStatus);
		priceView = (TextView)this.findViewById(R.id.total);
		nameView = (TextView)this.findViewById(R.id.name);
		
		statusLayout = (RelativeLayout)this.findViewById(R.id.flagLayout);
		statusLayout.setOnClickListener(clickListener);
		actionLayout = (RelativeLayout)this.findViewById(R.id.actionLayout);
		
		itemListView = (ListView)this.findViewById(R.id.orderItems);//The goods involved in the order
		itemAdapter = new NoPaymentDetailAdapter(this);
		itemListView.setAdapter(itemAdapter);
		
		//Get the cancel order dialog layout
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated once with no parent so that onCreateDialog can later use it as the dialog's
		// content; its buttons get their listeners here, before any dialog exists.
		dialogView = inflater.inflate(R.layout.cancel_order_layout, null);
		dialogConfirmButton = (Button)dialogView.findViewById(R.id.confirmButton);
		dialogConfirmButton.setOnClickListener(clickListener);
		dialogCancelButton = (Button)dialogView.findViewById(R.id.cancelButton);
		// Gives the dialog's cancel button the orange style.
		dialogCancelButton.setBackgroundResource(R.drawable.orange_button_selector);
		dialogCancelButton.setOnClickListener(clickListener);
		
		dialogMessageView = (TextView)dialogView.findViewById(R.id.textView_message);
		
		dialogMessageView.setText("您确定取消订单？");
		
		refreshHandler = new PaymentResultHandler(this);
		// Get order details
		LoadOrderTask task = new LoadOrderTask(this);
		// The order is fetched off the UI thread; the views stay empty until it arrives.
		task.execute();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The platform calls this the first time dialog id 0 is shown and reuses the dialog it
		// returns afterwards.
		Dialog dialog = null;
		switch (id) {
			case 0: {
				cancelDialog = new Dialog(this);
				// The dialog can only be closed through its buttons or Back, not by a touch
				// outside it.
				cancelDialog.setCanceledOnTouchOutside(false);
				cancelDialog.getWindow().setBackgroundDrawableResource(R.color.indian_red);
				cancelDialog.setContentView(dialogView);
				dialog = cancelDialog;
				break;
			}
			default: {
				// Any other id falls back to the platform's default handling.
				dialog = super.onCreateDialog(id);
				break;
			}
		}
		return dialog;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
