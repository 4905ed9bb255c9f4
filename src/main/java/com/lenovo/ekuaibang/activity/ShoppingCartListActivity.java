/*
 * Shopping cart screen. CartLoadTask fills it on creation, and again on resume when the static
 * refreshFlag is 1. checkedItems maps list positions to whether each item is ticked.
 * getCheckedCount and getCheckedTotal both walk that map, so its keys must be valid positions in
 * items.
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
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.CartListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车商品列表页
 */
public class ShoppingCartListActivity extends EKuaiBangBaseActivityExecute {
	/** 为1时在onResume中重新加载列表*/
	public static int refreshFlag=0;
	Button editButton,checkoutButton,backButton;
	ListView cartList;
	TextView totalView;
	CartAdapter cartAdapter;
	List<Product> items;
	FlagModel helper;
	CartListResult cartItem;
	ProgressDialog progressDialog;
	/**
	 * The Boolean values are unboxed directly, so a null value would throw a NullPointerException.
	 */
	Map<Integer,Boolean> checkedItems=new HashMap<Integer,Boolean>();
	View.OnClickListener clickListener=new CartButtonListener(this);
	boolean editMode=false;
	String cartId,cartToken;
	int checkedCount=0;
	
	/** 统计选中的商品数 */
	int getCheckedCount(){
		Iterator iterator=checkedItems.keySet().iterator();
		int count=0;
		while(iterator.hasNext()){
			// Only entries whose value is true are counted; positions set to false or never added
			// are not.
			if((Boolean)checkedItems.get(iterator.next())){
				count++;
			}
		}
		return count;
	}
	
	/** 计算选中商品的总金额(数量*单价) */
	double getCheckedTotal(){
		double total=0.0;
		for(Integer position:(Set<Integer>)checkedItems.keySet()){
			int index=position;
			if((Boolean)checkedItems.get(index)){
				// Example: with positions 0 and 2 checked, item 0 at quantity 2 and price 3.5 and
				// item 2 at quantity 1 and price 10 give 2*3.5 + 1*10 = 17.0. Unchecked position 1
				// adds nothing.
				total+=Integer.valueOf(((Product)items.get(index)).getQuantity()).intValue()
						*Double.valueOf(((Product)items.get(index)).getPrice());
			}
		}
		return total;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EKuaiBangBaseActivityExecute.register(this);//注册
		setContentView(R.layout.shopping_cart_list_activity);
		items=new ArrayList<Product>();
		backButton=(Button)findViewById(R.id.button_menu_back);//返回
		backButton.setOnClickListener(clickListener);
		editButton=(Button)findViewById(R.id.button_menu_action);
		editButton.setOnClickListener(clickListener);
		checkoutButton=(Button)findViewById(R.id.button_cart_operations_delete);//结算
		checkoutButton.setOnClickListener(clickListener);
		totalView=(TextView)findViewById(R.id.text_cart_total);
		cartList=(ListView)findViewById(R.id.list_product_cart);
		cartAdapter=new CartAdapter(this);
		cartList.setAdapter(cartAdapter);
		
		cartList.setOnItemClickListener(new CartItemClickListener(this));
		
		new CartLoadTask(this).execute();
		
	}
	@Override
	public void onResume() {
		if(refreshFlag==1)
		{
			CartLoadTask ct=new CartLoadTask(ShoppingCartListActivity.this);
			ct.execute();
			// Cleared after the reload starts, so the next resume does not load again. The flag is
			// static and is therefore shared by all instances.
			refreshFlag=0;
		}
		super.onResume();
	}
}
