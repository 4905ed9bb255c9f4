/*
 * Confirm-order screen for a single product passed as the "product" extra. onCreate records the
 * product id and, when present, the engineer id. It then creates helper objects that each bind
 * their own views: the error page, the buttons, the address selector, the order views, the product
 * list and the payment selector. After choosing the default payment method it starts
 * ProductQueryTask. updateViews later switches between the error page and the order content,
 * depending on the product count that deliveryInfoView reports.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.Product;

import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends EKuaiBangBaseActivityExecute {

	private Product product;
	String productId;
	
	
	List rows;
	List products;
	
	String deliveryRemark;
	
	String couponCode;
	
	private ConfirmOrderErrorPage errorPage;
	
	AsyncImageLoader imageLoader;
	
	ProgressDialog progressDialog;
	String summary = "";
	
	public final void updateViews() {
		
		// A count of exactly 1 shows the error page and hides both containers. Any other count,
		// including 0, shows the order content.
		if(deliveryInfoView.getProductCount() == 1){
			errorPage.showError();
			orderViews.setContainerVisibility(View.GONE);
			deliveryInfoView.setContainerVisibility(View.GONE);
		}
		else{
			errorPage.hideError();
			orderViews.setContainerVisibility(View.VISIBLE);
			deliveryInfoView.setContainerVisibility(View.VISIBLE);
		}
	}

	private ConfirmButtonBinder buttonBinder;
	AddressSelector addressSelector;
	ConfirmOrderViews orderViews;
	ProductListView deliveryInfoView;
	
	PaymentMethodSelector paymentSelector;
	Handler payResultHandler;
	AddressInfo address;
	CouponList couponList;
	/** Order total from the preview (products_total). */
	String totalPrice;
	/** Engineer who offers the product; "0" when none. */
	String eid = "0";
	String orderDescription = "";
	List orderIdList;
	String orderIds = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The address is replaced only for result code 7001, and the selector redraws only when
		// the extra held an address.
		if(resultCode == 7001){
			address = (AddressInfo)data.getSerializableExtra("address");
			if(address != null){
				addressSelector.showAddress(address);
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_order);
		Intent intent = getIntent();
		product = (Product)intent.getSerializableExtra("product");
		// The "product" extra is required. getProductId is called on it without a check.
		productId = product.getProductId();
		// A null engineer id leaves eid at its default "0".
		if(product.getEngineerId() != null){
			eid = product.getEngineerId();
		}
		
		imageLoader = new AsyncImageLoader();
		
		errorPage = new ConfirmOrderErrorPage(this);
		errorPage.hideChildren();
		
		buttonBinder = new ConfirmButtonBinder(this);
		buttonBinder.bindViews();
		
		addressSelector = new AddressSelector(this);
		addressSelector.bindViews();
		
		orderViews = new ConfirmOrderViews(this);
		orderViews.bindViews();
		
		deliveryInfoView = new ProductListView(this);
		deliveryInfoView.bindViews();
		
		paymentSelector = new PaymentMethodSelector(this);
		PaymentMethodSelector.bindViews(paymentSelector);
		
		payResultHandler = new ConfirmOrderPayResultHandler(this);
		
		paymentSelector.selectDefault();
		
		// Started last, so every helper has bound its views and the default payment method is set
		// before the query begins.
		new ProductQueryTask(this).execute(new Void[0]);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
