/*
 * Builds the confirm-order screen for a multi-product checkout. onCreate wires the buttons, the
 * address area, the totals and an expandable list of order groups. It then turns the "products"
 * extra into a JSON array of product_id, buy_count and buy_price entries and starts
 * OrderDataLoadTask. The helper listeners, the handler and the task all receive this activity and
 * work on its package-visible fields, such as orderGroups, groupMap, expandedGroups and
 * selectedGroup. A floating group header is positioned through getHeaderTop from the scroll
 * listener, and an address picked on another screen comes back through onActivityResult.
 */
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
import com.lenovo.ekuaibang.model.OrderGroup;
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

	List products;
	List<OrderGroup> orderGroups = new ArrayList<OrderGroup>();
	/** Products of each group, under the group's id (the seller uid). */
	Map<String, List<Product>> groupMap = new HashMap<String, List<Product>>();
	/** Expanded groups, keyed by group position. */
	Map<Integer, Integer> expandedGroups = new HashMap<Integer, Integer>();
	int expandedCount = 0;
	/**
	 * -1 matches no group, because packed group positions start at 0, so getHeaderTop treats every
	 * visible row as belonging to another group until a group is selected.
	 */
	int selectedGroup = -1;
	int flag = 0;
	int headerHeight;
	
	RelativeLayout groupHeaderView = null;
	TextView headerTitleView, headerSubtitleView;

	List items;

	Map extras = new HashMap();
	
	ProgressDialog progressDialog;
	
	JSONArray productsJson;
	CategoryData categoryData;
	
	String couponCode = "";
	CouponList couponList;
	
	String note;
	String orderIds = "";
	String orderDesc = "";
	List orderIdList;
	
	List productRows;
	Map productMap;
	
	AddressInfo selectedAddress;

	void showAddress(AddressInfo address) {
		nameView.setText(address.getContactEmail());
		phoneView.setText(address.getContactPhone());
		addressView.setText(address.getFullAddress() + "  " + address.getPostalCode());
	}

	// 悬浮分组头的位置：滚动位置处的条目属于其他分组时取该条目的顶部
	int getHeaderTop() {
		// The header normally keeps its full height. Only the row under its bottom edge can push
		// it up.
		int top = headerHeight;
		// Looks up the flat list position of whatever sits at x 0 and the header's bottom edge. It
		// is -1 when nothing is there, for example below the last row, and then the full header
		// height is returned.
		int position = orderList.pointToPosition(0, headerHeight);
		if (position != -1
				&& ExpandableListView.getPackedPositionGroup(orderList.getExpandableListPosition(position)) != selectedGroup) {
			// getChildAt counts only visible children, so the first visible position is
			// subtracted. For example, with headerHeight 60 and the next group's row starting at y
			// 40, this returns 40 and the floating header is drawn 20 pixels higher.
			return orderList.getChildAt(position - orderList.getFirstVisiblePosition()).getTop();
		}
		return top;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 7001 is handled. selectedAddress is overwritten even when the extra is
		// missing, but the views are refreshed only for a non-null address.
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
		
		groupHeaderView = (RelativeLayout) findViewById(R.id.buy_footer);
		groupHeaderView.setOnClickListener(new BuyOrderClickListener(this));
		headerTitleView = (TextView) findViewById(R.id.buy_footer_title);
		headerSubtitleView = (TextView) findViewById(R.id.buy_footer_subtitle);
		
		orderList.setOnScrollListener(new StickyHeaderScrollListener(this));

		orderList.setGroupIndicator(null);
		productRows = new ArrayList();
		// The adapter is attached before any data exists; the group and child lists are filled
		// afterwards.
		orderList.setAdapter(adapter);
		
		Bundle b = getIntent().getExtras();
		ArrayList<Product> list = (ArrayList<Product>)b.getSerializable("products");
		
		if(list != null && list.size() > 0){
			
			productsJson = new JSONArray();
			for(Product p : list){
				JSONObject json = new JSONObject();
				// A failed put is only logged. The partially filled object is still appended
				// below, so the array always has one entry per product.
				try {
					json.put("product_id", p.getProductId());
					json.put("buy_count", p.getQuantity());
					json.put("buy_price", p.getPrice());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				productsJson.put(json);
			}
			
			if(productsJson.length() > 0){
				// The load task runs only when the intent carried at least one product. With an
				// empty or missing list the screen stays empty.
				new OrderDataLoadTask(this).execute(new Void[0]);
			}
		}
		
		handler = new BuySureOrderHandler(this);
		
	}
	
	

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * As a field initializer this runs before onCreate, so the listener already exists when
	 * onCreate attaches it to the three views.
	 */
	View.OnClickListener clickListener = new BuySureOrderClickListener(this);

}
