/*
 * Screen for completed orders: it registers itself, shows the order list layout under a fixed
 * title, attaches an OrderListAdapter and an item listener, then starts OrderLoadTask at once. The
 * orders list, progress dialog, selected id and result fields are package-visible for the adapter,
 * listeners and task.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.OrderListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单
 */
public class FinishedOrdersActivity extends EKuaiBangBaseActivityExecute {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(FinishedOrdersActivity.this);
		setContentView(R.layout.orderlist);
		// Created before the adapter and the load task exist.
		orders = new ArrayList();
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		titleText = (TextView) findViewById(R.id.orderhandle);
		titleText.setText("已完成订单");
		orderListView = (ListView) findViewById(R.id.orderList);
		orderAdapter = new OrderListAdapter(FinishedOrdersActivity.this);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(new FinishedOrderItemClickListener(this));
		// Loading starts on every onCreate, including after the activity is recreated.
		new OrderLoadTask(FinishedOrdersActivity.this).execute(new Void[0]);
	}

	ProgressDialog progressDialog;
	OrderListAdapter orderAdapter;
	List orders;
	ListView orderListView;
	Button backButton;
	private TextView titleText;
	String selectedOrderId;
	OrderListResult orderResult;
	View.OnClickListener clickListener = new FinishedOrdersClickListener(FinishedOrdersActivity.this);
}
