/*
 * Lists unpaid orders. onCreate sets the title, wires the back button and the list with its
 * adapter and item click listener, and starts FetchOrdersTask. The public static refreshNeeded
 * flag lets other screens ask for a reload: when it is 1, the next onResume starts a new fetch and
 * resets the flag to 0.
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
 * Order activity
 *
 */
public class NoPaymentOrdersActivity extends EKuaiBangBaseActivityExecute  {
	Button backButton;
	List orders;
	ListView ordersListView;
	NoPaymentOrderListAdapter ordersAdapter;
	OrderListResult orderListInfo;
	ProgressDialog progressDialog;

	String lastOrderId;
	private TextView titleView;
	
	/**
	 * Shared by all instances; only the value 1 triggers a reload, and any other value is ignored.
	 */
	public static int refreshNeeded = 0;
	
	View.OnClickListener backClickListener = new BackClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(this);
		this.setContentView(R.layout.pagelist_layout);
		// Created empty before the adapter is built and the first fetch starts.
		orders = new ArrayList();
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("待付款订单");
		backButton = (Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(backClickListener);
		
		this.ordersListView = (ListView)this.findViewById(R.id.lv_posts);
		this.ordersAdapter = new NoPaymentOrderListAdapter(this);
		ordersListView.setAdapter(ordersAdapter);
		ordersListView.setOnItemClickListener(new OrderItemClickListener(this));
		FetchOrdersTask task = new FetchOrdersTask(this);
		task.execute();
	}
	
	@Override
	public void onResume() {
		// reload orders on resume when a refresh was requested
		if (refreshNeeded == 1) {
			// onResume also runs right after onCreate, but the flag is normally 0 then, so only
			// one fetch starts.
			FetchOrdersTask task = new FetchOrdersTask(this);
			task.execute();
			// Reset as soon as the task is started, so later resumes do not fetch again.
			refreshNeeded = 0;
		}
		super.onResume();
	}
}
