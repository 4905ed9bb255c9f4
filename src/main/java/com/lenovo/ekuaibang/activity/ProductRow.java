package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.model.Product;

/**
 * One expandable product row on the confirm order screen. The header toggles the details, and the
 * details open the product page.
 */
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
		// Inflated without a parent; the row is attached later through addProductRow.
		this.rootView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2130903094, null);
		this.nameView = (TextView) this.rootView.findViewById(2131231041);
		this.typeView = (TextView) this.rootView.findViewById(2131231046);
		this.countView = (TextView) this.rootView.findViewById(2131231048);
		this.moneyView = (TextView) this.rootView.findViewById(2131231050);
		this.priceView = (TextView) this.rootView.findViewById(2131231053);
		this.totalView = (TextView) this.rootView.findViewById(2131231040);
		this.stockView = (TextView) this.rootView.findViewById(2131231054);
		this.remarkView = (TextView) this.rootView.findViewById(2131231055);
		this.imageView = (ImageView) this.rootView.findViewById(2131231045);
		this.expandedIcon = (ImageView) this.rootView.findViewById(2131231039);
		this.checkIcon = (ImageView) this.rootView.findViewById(2131231051);
		this.collapsedIcon = (ImageView) this.rootView.findViewById(2131231038);
		this.headerLayout = (ViewGroup) this.rootView.findViewById(2131231035);
		this.headerLayout.setOnClickListener(this);
		this.detailLayout = (ViewGroup) this.rootView.findViewById(2131231042);
		this.detailLayout.setOnClickListener(this);
		// count and money must be integer strings, or this throws from the constructor. For
		// example, count "3" and money "25" give 75, shown as "￥75".
		int total = Integer.valueOf(this.product.getQuantity()).intValue() * Integer.valueOf(this.product.getPrice()).intValue();
		this.nameView.setText(this.product.getName());
		this.typeView.setText(this.product.getProductType());
		this.countView.setText(this.product.getQuantity());
		this.moneyView.setText(this.product.getPrice());
		this.priceView.setText(String.valueOf("￥" + total));
		this.totalView.setText("￥" + total);
		this.stockView.setText(this.product.getSpec());
		this.remarkView.setText(this.product.getDealerName());
		// A drawable returned now is shown at once. Otherwise ProductImageCallback5 sets it when
		// loaded.
		Drawable drawable = activity.imageLoader.getDrawable(this.product.getImageUrl(), "product/", product.getProductId(), new ProductImageCallback5(this));
		if (drawable != null) {
			this.imageView.setImageDrawable(drawable);
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.equals(this.detailLayout)) {
			IntentHelper.startActivity(this.activity, ProductDetailActivity.class, "product", this.product);
		} else if (v.equals(this.headerLayout)) {
			// isShown is also false when an ancestor is hidden. Values used: 8 is GONE, 4 is
			// INVISIBLE and 0 is VISIBLE.
			if (this.detailLayout.isShown()) {
				this.detailLayout.setVisibility(8);
				this.expandedIcon.setVisibility(4);
				this.collapsedIcon.setVisibility(0);
				return;
			}
			this.detailLayout.setVisibility(0);
			this.expandedIcon.setVisibility(0);
			this.collapsedIcon.setVisibility(4);
		}
	}
}
