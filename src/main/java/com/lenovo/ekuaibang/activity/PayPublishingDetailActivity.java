package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.PayPublishing;

import java.util.List;

/**
 * Activity that display a Pay publishing 
 *
 */
public class PayPublishingDetailActivity extends EKuaiBangBaseActivityExecute {
	private TextView nameView;
	private TextView addressView;
	private TextView timeView;
	private TextView detailView;
	TextView priceView;
	private TextView amountView;
	TextView statusView;
	private TextView remarkView;
	
	PayPublishing payPublishing;
	Handler handler;
	Button backButton;
	Button contactButton;
	ProgressDialog progressDialog;
	CouponList publishingInfo;
	

	double amount;
	List items;

	String subject;
	String summaryText;
	String remark;
	
	View.OnClickListener clickListener = new PublishClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_detail);
		Bundle bundle = getIntent().getExtras();
		// Extras are required here, since getExtras is not null-checked; a missing "payPublishing"
		// leaves the views empty.
		payPublishing = (PayPublishing) bundle.getSerializable("payPublishing");
		backButton = (Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(clickListener);
		contactButton = (Button)this.findViewById(R.id.contactButton);
		contactButton.setOnClickListener(clickListener);
		
		nameView = (TextView)this.findViewById(R.id.textView_receiver);
		addressView = (TextView)this.findViewById(R.id.textView_address);
		timeView = (TextView)this.findViewById(R.id.textView_time);
		detailView = (TextView)this.findViewById(R.id.textView_product_name);
		priceView = (TextView)this.findViewById(R.id.textView_product_price);
		amountView = (TextView)this.findViewById(R.id.textView_amount);
		statusView = (TextView)this.findViewById(R.id.textView_status);
		remarkView = (TextView)this.findViewById(R.id.textView_remark);
		
		if (payPublishing != null) {
			AddressInfo addressInfo = payPublishing.getAddress();
			
			// Receiver, address and time are filled only when address info is present.
			if (addressInfo != null) {
				nameView.setText(addressInfo.getContactEmail());
				// Region followed by the street address, as the publish form shows it.
				addressView.setText(addressInfo.getFullAddress() + addressInfo.getPostalCode());
				// Date and time are separated by three spaces, for example "D   T".
				timeView.setText(payPublishing.getDate() + "   " + payPublishing.getTime());
			}
			
			detailView.setText(payPublishing.getIndustryName());
			// The product type goes into the "price" view and the fee into the "status" view:
			// PublishClickListener reads them back as the category and the amount to pay.
			priceView.setText(payPublishing.getProductType() != null ? payPublishing.getProductType().getName() : "");
			statusView.setText(payPublishing.getFee());
			// A published request is one visit (PublishOrderTask sends count "1").
			amountView.setText("1   次");
			remarkView.setText(payPublishing.getRemark());
			// Example: fee P, product N and remark R give "P  N  R".
			summaryText = payPublishing.getFee() + "  " + payPublishing.getIndustryName() + "  " + payPublishing.getRemark();
		}
		
		// Created after the views are bound, so the pay result handler can update them.
		handler = new PayResultHandler(this);
	}

}
