/*
 * Lists the user's unfinished orders. onCreate sets up the list with UnFinishedOrdersAdapter and
 * an item click listener, then starts LoadUnFinishedOrdersTask. The static refreshFlag lets other
 * code ask for a reload: onResume runs the task again when the flag is 1 and then resets it to 0.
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
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.OrderListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class UnFinishedOrdersActivity extends EKuaiBangBaseActivityExecute {
	/**
	 * Static, so it is shared by every instance; any value other than 1 means no reload on resume.
	 */
	public static int refreshFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(UnFinishedOrdersActivity.this);
		setContentView(R.layout.orderlist);
		orders = new ArrayList();
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		titleText = (TextView) findViewById(R.id.orderhandle);
		titleText.setText("未完成订单");
		listView = (ListView) findViewById(R.id.orderList);
		adapter = new UnFinishedOrdersAdapter(UnFinishedOrdersActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UnFinishedOrderItemClickListener(
				this));
		new LoadUnFinishedOrdersTask(UnFinishedOrdersActivity.this).execute(new Void[0]);
	}

	@Override
	public void onResume() {
		// The flag is cleared right after the task starts, so one request gives exactly one reload
		// even if onResume runs again.
		if(refreshFlag == 1){
			new LoadUnFinishedOrdersTask(UnFinishedOrdersActivity.this).execute(new Void[0]);
			refreshFlag = 0;
		}
		super.onResume();
	}
	
	OrderEvaluateInfo orderInfo;
	ProgressDialog progressDialog;
	UnFinishedOrdersAdapter adapter;
	List orders;

	ListView listView;
	FlagModel bodyBean;
	Button backButton;
	private TextView titleText;
	String token;
	OrderListResult orderBean;
	View.OnClickListener clickListener = new UnFinishedOrdersBackClickListener(UnFinishedOrdersActivity.this);
}
