package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CategoryData;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class BuySureOrderActivity extends EKuaiBangBaseActivityExecute {
	
	Handler handler;

	Button backButton;

	Button submitButton;

	RelativeLayout addressLayout;

	private TextView nameView;

	private TextView phoneView;

	private TextView addressView;

	TextView totalView;

	TextView priceView;

	TextView freightView;

	ExpandableListView orderList;

	OrderExpandableAdapter adapter;

	List productList;
	int selectedGroup = -1;
	int flag = 0;
	int scrollY;
	
	RelativeLayout footerLayout = null;

	List items;

	Map extras = new HashMap();
	
	ProgressDialog progressDialog;
	
	JSONArray productsJson;
	CategoryData categoryData;
	
	String couponCode = "";
	CouponList couponList;
	
	String note;
	
	List productRows;
	Map productMap;
	
	AddressInfo selectedAddress;

	private void showAddress(AddressInfo address) {
		nameView.setText(address.getFullAddress());
		phoneView.setText(address.getPostcode());
		addressView.setText(address.getContactEmail() + "  " + address.getContactPhone());
	}

	// 悬浮分组头的位置：滚动位置处的条目属于其他分组时取该条目的顶部
	int getHeaderTop() {
		int top = scrollY;
		int position = orderList.pointToPosition(0, scrollY);
		if (position != -1
				&& ExpandableListView.getPackedPositionGroup(orderList.getExpandableListPosition(position)) != selectedGroup) {
			return orderList.getChildAt(position - orderList.getFirstVisiblePosition()).getTop();
		}
		return top;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 7001){
			selectedAddress = (AddressInfo)data.getSerializableExtra("address");
			if(selectedAddress != null){
				showAddress(selectedAddress);
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EKuaiBangBaseActivityExecute.register(this);
		setContentView(R.layout.activity_buy_sure_order);

		submitButton = (Button) findViewById(R.id.submit_submitOrder);
		submitButton.setOnClickListener(clickListener);

		backButton = (Button) findViewById(R.id.bus_order_btnBack);
		backButton.setOnClickListener(clickListener);

		addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
		addressLayout.setOnClickListener(clickListener);

		nameView = (TextView) findViewById(R.id.address_txtName);
		phoneView = (TextView) findViewById(R.id.address_txtPhone);
		addressView = (TextView) findViewById(R.id.address_txtAddress);

		totalView = (TextView) findViewById(R.id.bus_order_txtTotal);
		priceView = (TextView) findViewById(R.id.bus_order_txtTotalPrice);
		freightView = (TextView) findViewById(R.id.bus_order_txtDeliveryFee);

		orderList = (ExpandableListView) findViewById(R.id.order_expListView);
		adapter = new OrderExpandableAdapter(this);

		orderList.setOnGroupExpandListener(new BuyGroupExpandListener(this));
		orderList.setOnGroupCollapseListener(new GroupCollapseListener(this));
		
		footerLayout = (RelativeLayout) findViewById(R.id.buy_footer);
		footerLayout.setOnClickListener(new BuyOrderClickListener(this));
		
		orderList.setOnScrollListener(new StickyHeaderScrollListener(this));

		orderList.setGroupIndicator(null);
		productRows = new ArrayList();
		orderList.setAdapter(adapter);
		
		Bundle b = getIntent().getExtras();
		ArrayList<Product> list = (ArrayList<Product>)b.getSerializable("products");
		
		if(list != null && list.size() > 0){
			
			productsJson = new JSONArray();
			for(Product p : list){
				JSONObject json = new JSONObject();
				try {
					json.put("product_id", p.getId());
					json.put("buy_count", p.getBuyCount());
					json.put("buy_price", p.getBuyPrice());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				productsJson.put(json);
			}
			
			if(productsJson.length() > 0){
				new OrderDataLoadTask(this).execute(new Void[0]);
			}
		}
		
		handler = new BuySureOrderHandler(this);
		
	}
	
	

	@Override
	public void onResume() {
		super.onResume();

	}

	View.OnClickListener clickListener = new BuySureOrderClickListener(this);

}
