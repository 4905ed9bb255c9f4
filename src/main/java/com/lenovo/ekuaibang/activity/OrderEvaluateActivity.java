/*
 * Shows an order waiting for evaluation, taken from an OrderEvaluateInfo passed as the
 * serializable "orderInfo" extra. onCreate binds the views and gives one click listener to the
 * evaluate and back buttons. When the info is present, it shows the shop name, takes the products
 * as items, attaches an OrderItemAdapter, runs the list-height helper and shows totalPrice.
 * Without the extra, the name, list and total stay empty.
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
import com.lenovo.ekuaibang.image.ListViewUtil;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

import java.util.List;

/**
 * Activity that display Order evaluate
 *
 */
public class OrderEvaluateActivity extends EKuaiBangBaseActivityExecute {
	Button backButton;
	/**
	 * Order Evaluate button
	 */
	Button evaluateButton;
	
	private TextView orderNameView;
	private TextView totalView;
	/**
	 * List of goods involved in the order evaluation
	 */
	ListView itemListView;
	private OrderItemAdapter evaluateAdapter;
	ProgressDialog progressDialog;
	
	OrderEvaluateInfo orderEvaluate;
	List items;
	
	/**
	 * Shown with String.valueOf(double), so 12.5 shows as "￥12.5" and 0 shows as "￥0.0".
	 */
	double totalPrice = 0;

	FlagModel orderSummary;
	
	View.OnClickListener clickListener = new OrderEvaluateClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(this);
		this.setContentView(R.layout.activity_order_evaluate);
		orderNameView = (TextView)findViewById(R.id.name);
		totalView = (TextView)findViewById(R.id.total);
		itemListView = (ListView)this.findViewById(R.id.orderItems);
		evaluateButton = (Button)this.findViewById(R.id.evaluateButton);
		evaluateButton.setOnClickListener(clickListener);
		backButton =(Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(clickListener);
		Bundle bundle = getIntent().getExtras();
		// A missing extras bundle leaves orderEvaluate null, and the display block below is
		// skipped.
		if (bundle != null) {
			orderEvaluate = (OrderEvaluateInfo) bundle.getSerializable("orderInfo");
		}
		
		if (orderEvaluate != null) {
			
			orderNameView.setText(orderEvaluate.getShopName());
			// items is set before the adapter is created and attached, so it is already filled
			// when the list is bound.
			items = orderEvaluate.getProducts();
			evaluateAdapter = new OrderItemAdapter(this);
			itemListView.setAdapter(evaluateAdapter);
			// Runs after setAdapter, so the helper sees a list that already has its adapter.
			ListViewUtil.setListViewHeightByChildren(itemListView);
			// Measuring bound every row once, so totalPrice holds the items' sum here.
			totalView.setText("￥"+String.valueOf(totalPrice));
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
