/*
 * Builds and controls one product row on the confirm-order screen. The constructor inflates the
 * row layout, fills its text views from the Product, computes the row total as quantity times unit
 * price, and asks the activity's image loader for the product image. Tapping the header collapses
 * or expands the detail part and swaps the two arrow icons. Tapping the detail part opens
 * ProductDetailActivity for the product. rootView is the view that ProductListView inserts into
 * the list.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.model.Product;

final class ProductRow implements View.OnClickListener {
	final ConfirmOrderActivity activity;
	private ImageView checkIcon;
	private ImageView collapsedIcon;
	private TextView countView;
	private ViewGroup detailLayout;
	private ImageView expandedIcon;
	private ViewGroup headerLayout;
	ImageView imageView;
	private TextView moneyView;
	private Product product;
	private TextView priceView;
	private TextView nameView;
	private TextView totalView;
	private TextView remarkView;
	View rootView;
	private TextView stockView;
	private TextView typeView;

	public ProductRow(ConfirmOrderActivity activity, Product product) {
		this.activity = activity;
		this.product = product;
		// The layout is inflated without a parent, so the row gets its layout params from the list
		// when it is added.
		this.rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_row, null);
		this.nameView = (TextView) this.rootView.findViewById(R.id.order_detail_item_textview_title);
		this.typeView = (TextView) this.rootView.findViewById(R.id.order_detail_item_info_product_name);
		this.countView = (TextView) this.rootView.findViewById(R.id.order_detail_item_info_textview_pricePerUnit);
		this.moneyView = (TextView) this.rootView.findViewById(R.id.order_detail_item_info_textview_ordernum);
		this.priceView = (TextView) this.rootView.findViewById(R.id.order_detail_item_info_textview_orderSum);
		this.totalView = (TextView) this.rootView.findViewById(R.id.order_detail_item_amountOnTitleBar);
		this.stockView = (TextView) this.rootView.findViewById(R.id.textview_id_serviceType);
		this.remarkView = (TextView) this.rootView.findViewById(R.id.textview_id_productType);
		this.imageView = (ImageView) this.rootView.findViewById(R.id.order_detail_item_info_imageview_photo);
		this.expandedIcon = (ImageView) this.rootView.findViewById(R.id.order_detail_item_trangle_right);
		this.checkIcon = (ImageView) this.rootView.findViewById(R.id.trangleRight_in_itemBody);
		this.collapsedIcon = (ImageView) this.rootView.findViewById(R.id.order_detail_item_trangle_down);
		this.headerLayout = (ViewGroup) this.rootView.findViewById(R.id.order_detial_item_title_bar);
		this.headerLayout.setOnClickListener(this);
		this.detailLayout = (ViewGroup) this.rootView.findViewById(R.id.linearlayout_id_detail_info_part);
		this.detailLayout.setOnClickListener(this);
		// Quantity and price must both parse as decimal int strings. A value such as "9.90" or an
		// empty string throws NumberFormatException, and the row is not built. For example,
		// quantity "3" and price "25" give 75, shown as "￥75" in both price views. Products above
		// the int range wrap around.
		int total = Integer.valueOf(this.product.getQuantity()).intValue() * Integer.valueOf(this.product.getPrice()).intValue();
		this.nameView.setText(this.product.getName());
		this.typeView.setText(this.product.getProductType());
		this.countView.setText(this.product.getQuantity());
		this.moneyView.setText(this.product.getPrice());
		this.priceView.setText(String.valueOf("￥" + total));
		this.totalView.setText("￥" + total);
		this.stockView.setText(this.product.getSpec());
		this.remarkView.setText(this.product.getDealerName());
		// A drawable returned now is shown at once. Otherwise ProductRowImageCallback sets it when
		// loaded.
		Drawable drawable = activity.imageLoader.getDrawable(this.product.getImageUrl(), "product/", product.getProductId(), new ProductRowImageCallback(this));
		if (drawable != null) {
			this.imageView.setImageDrawable(drawable);
		}
	}

	@Override
	public final void onClick(View v) {
		// The detail part and the header are the only views that register this listener, so one of
		// these two branches always applies.
		if (v.equals(this.detailLayout)) {
			IntentHelper.startActivity(this.activity, ProductDetailActivity.class, "product", this.product);
		} else if (v.equals(this.headerLayout)) {
			// isShown is also false when an ancestor is hidden.
			if (this.detailLayout.isShown()) {
				// Collapsing uses GONE, so the detail part takes no space. The arrows swap through
				// INVISIBLE, so each keeps its place in the header.
				this.detailLayout.setVisibility(View.GONE);
				this.expandedIcon.setVisibility(View.INVISIBLE);
				this.collapsedIcon.setVisibility(View.VISIBLE);
				return;
			}
			// Reached whenever the detail part is not shown, including when only an ancestor hides
			// it. In that case it is forced visible with the expanded arrow.
			this.detailLayout.setVisibility(View.VISIBLE);
			this.expandedIcon.setVisibility(View.VISIBLE);
			this.collapsedIcon.setVisibility(View.INVISIBLE);
		}
	}
}
