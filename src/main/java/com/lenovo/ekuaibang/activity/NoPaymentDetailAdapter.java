/*
 * Builds the rows of the order detail list in NoPaymentOrderDetailActivity from one layout,
 * filling the part that matches the activity's orderStatus. Kind "0" shows one product per row
 * with its image and price, plus a collapsible block of address and contact data. Kind "1" fills a
 * summary table from order-level fields. View references are held in an OrderDetailLoader that is
 * stored as the row's tag and also kept in the activity's orderLoader field, which each getView
 * call overwrites. Images come from an AsyncImageLoader owned by the adapter, and a non-null
 * return is shown at once.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.List;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.Product;

final class NoPaymentDetailAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		// The row count follows activity.items, which LoadOrderTask sets from the order's
		// products; items must be non-null before the list asks for a count.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Product; code that needs the data reads
		// activity.items.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A fresh holder is made only for a newly inflated row; recycled rows reuse the one in
			// their tag.
			activity.orderLoader = new OrderDetailLoader(activity);
			// The row is inflated with no parent, so the layout's own root layout params are not
			// applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.no_payment_detail_item, null);
			// Only the views of the current kind are looked up and stored; the holder fields for
			// the other kind stay null.
			if ("0".equals(activity.orderStatus)) {
				LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.normalOrderDetailLayout);
				ImageView imageview = (ImageView) convertView.findViewById(R.id.productImg);
				TextView textview = (TextView) convertView.findViewById(R.id.productSize);
				TextView textview1 = (TextView) convertView.findViewById(R.id.productName);
				TextView textview2 = (TextView) convertView.findViewById(R.id.productPrice);
				ImageButton imagebutton = (ImageButton) convertView.findViewById(R.id.lookDetail);
				TextView textview3 = (TextView) convertView.findViewById(R.id.lookDetailText);
				RelativeLayout relativelayout = (RelativeLayout) convertView.findViewById(R.id.toPLayout);
				RelativeLayout relativelayout1 = (RelativeLayout) convertView.findViewById(R.id.lookDetailLayout);
				TableLayout tablelayout = (TableLayout) convertView.findViewById(R.id.productDetailTabLayout);
				TextView textview4 = (TextView) convertView.findViewById(R.id.serviceWay);
				TextView textview5 = (TextView) convertView.findViewById(R.id.shipAddress);
				TextView textview6 = (TextView) convertView.findViewById(R.id.detailAddress);
				TextView textview7 = (TextView) convertView.findViewById(R.id.userInfo);
				TextView textview8 = (TextView) convertView.findViewById(R.id.orderNum);
				TextView textview9 = (TextView) convertView.findViewById(R.id.orderTime);
				activity.orderLoader.container = linearlayout;
				activity.orderLoader.photo = imageview;
				activity.orderLoader.title = textview;
				activity.orderLoader.spec = textview1;
				activity.orderLoader.price = textview2;
				activity.orderLoader.expandButton = imagebutton;
				activity.orderLoader.toggleLayout = relativelayout;
				activity.orderLoader.toggleText = textview3;
				activity.orderLoader.serviceView = textview4;
				activity.orderLoader.regionView = textview5;
				activity.orderLoader.detailAddressView = textview6;
				activity.orderLoader.contactView = textview7;
				activity.orderLoader.dealTimeView = textview9;
				activity.orderLoader.remarkView = textview8;
				activity.orderLoader.expandLayout = relativelayout1;
				activity.orderLoader.tableLayout = tablelayout;
				// The holder is stored on the row, so a recycled convertView brings its view
				// references along.
				convertView.setTag(activity.orderLoader);
			} else if ("1".equals(activity.orderStatus)) {
				TableLayout tablelayout1 = (TableLayout) convertView.findViewById(R.id.publishOrderDetailLayout);
				TextView textview10 = (TextView) convertView.findViewById(R.id.publishOrderProductType);
				TextView textview11 = (TextView) convertView.findViewById(R.id.publishOrderVisitPrice);
				TextView textview12 = (TextView) convertView.findViewById(R.id.publishOrderVisitDate);
				TextView textview13 = (TextView) convertView.findViewById(R.id.publishOrderVisitRemark);
				TextView textview14 = (TextView) convertView.findViewById(R.id.publishOrderShipAddress);
				TextView textview15 = (TextView) convertView.findViewById(R.id.publishOrderDetailAddress);
				TextView textview16 = (TextView) convertView.findViewById(R.id.publishOrderUserInfo);
				TextView textview17 = (TextView) convertView.findViewById(R.id.publishOrderNum);
				TextView textview18 = (TextView) convertView.findViewById(R.id.publishOrderTime);
				activity.orderLoader.table = tablelayout1;
				activity.orderLoader.productSpec = textview10;
				activity.orderLoader.priceView = textview11;
				activity.orderLoader.statusView = textview12;
				activity.orderLoader.shipmentView = textview13;
				activity.orderLoader.summaryRegionView = textview14;
				activity.orderLoader.summaryDetailAddressView = textview15;
				activity.orderLoader.summaryContactView = textview16;
				activity.orderLoader.summaryRemarkView = textview17;
				activity.orderLoader.summaryDealTimeView = textview18;
				convertView.setTag(activity.orderLoader);
			}
		} else {
			// For a recycled row, its holder is reused on the assumption that it was built for the
			// same order kind.
			activity.orderLoader = (OrderDetailLoader) convertView.getTag();
		}
		// Binding runs for both new and recycled rows, each time chosen by the current
		// orderStatus; any other value binds nothing.
		if ("0".equals(activity.orderStatus)) {
			// The layout holds the blocks for both kinds; only this kind's block is shown here.
			activity.orderLoader.container.setVisibility(View.VISIBLE);
			Product product = (Product) activity.items.get(position);
			// cancelReason is taken from the first product on every bind, whatever position is
			// being drawn.
			activity.cancelReason = ((Product) activity.items.get(0)).getTopTypeName();
			String s = product.getImageUrl();
			// The URL tag is what a later image callback can use to look up this view.
			activity.orderLoader.photo.setTag(s);
			// Product images are requested under the "product/" prefix, keyed by product id; a
			// non-null result is ready now and is set directly.
			Drawable drawable = imageLoader.getDrawable(s, "product/", product.getProductId(),
					new NoPaymentDetailImageCallback(this));
			if (drawable != null)
				activity.orderLoader.photo.setImageDrawable(drawable);
			activity.orderLoader.title.setText(product.getQuantity());
			activity.orderLoader.spec.setText(product.getName());
			activity.orderLoader.price.setText((new StringBuilder("\uFFE5")).append(product.getPrice()).toString());

			// A new listener on each bind ties clicks to the product now shown in this row.
			activity.orderLoader.toggleLayout.setOnClickListener(new ProductClickListener(this, product));
			activity.orderLoader.serviceView.setText(product.getSpec());

			activity.orderLoader.serviceView.setText("\u4E0A\u95E8\u670D\u52A1");
			// The region line joins province, city and district with no separator; a null part
			// appears as the text "null".
			activity.orderLoader.regionView
					.setText((new StringBuilder(String.valueOf(activity.orderInfo.getProvince()))).append(
							activity.orderInfo.getCity()).append(activity.orderInfo.getDistrict()).toString());
			activity.orderLoader.detailAddressView.setText(activity.orderInfo.getAddress());
			// Name and phone are joined by four spaces.
			activity.orderLoader.contactView.setText((new StringBuilder(String.valueOf(activity.orderInfo
					.getContactName()))).append("    ").append(activity.orderInfo.getContactPhone()).toString());
			activity.orderLoader.remarkView.setText(activity.orderInfo.getMemo());
			activity.orderLoader.dealTimeView.setText((new StringBuilder("\u6210\u4EA4\u65F6\u95F4\uFF1A")).append(
					activity.orderInfo.getOrderTime()).toString());
			// The expanded flag lives on the Product, so it survives row recycling.
			if (product.isExpanded()) {
				activity.orderLoader.tableLayout.setVisibility(View.VISIBLE);
				activity.orderLoader.expandButton.setBackgroundResource(R.drawable.arrow_down);
				activity.orderLoader.toggleText.setText("\u70B9\u51FB\u6536\u8D77");
			} else {
				activity.orderLoader.tableLayout.setVisibility(View.GONE);
				activity.orderLoader.expandButton.setBackgroundResource(R.drawable.arrow_right);
				activity.orderLoader.toggleText.setText("\u70B9\u51FB\u67E5\u770B");
			}
			// The listener is set again on every bind so the toggle acts on this row's current
			// product.
			activity.orderLoader.expandLayout.setOnClickListener(new NoPaymentProductToggleListener(this, product));
		} else if ("1".equals(activity.orderStatus)) {
			activity.orderLoader.table.setVisibility(View.VISIBLE);

			// Every row of this kind reads order-level data and uses only the first product; a
			// null or empty list leaves the type text as it was.
			List products = activity.orderInfo.getProducts();
			if (products != null && products.size() > 0) {
				activity.orderLoader.productSpec.setText(((Product) products.get(0)).getName());
				activity.cancelReason = ((Product) products.get(0)).getTopTypeName();
			}
			// The total price is shown as the order returns it, after a fixed prefix.
			activity.orderLoader.priceView.setText((new StringBuilder("\uFFE5")).append(
					activity.orderInfo.getTotalPrice()).toString());
			activity.orderLoader.statusView.setText(activity.orderInfo.getServiceDate());
			String s1 = activity.orderInfo.getMemo();
			// A missing memo, or the literal text "null", is replaced by a fixed placeholder
			// before display.
			if (activity.orderInfo.getMemo() == null || "null".equals(s1))
				s1 = "\u65E0";
			activity.orderLoader.shipmentView.setText(s1);
			activity.orderLoader.summaryRegionView
					.setText((new StringBuilder(String.valueOf(activity.orderInfo.getProvince()))).append(
							activity.orderInfo.getCity()).append(activity.orderInfo.getDistrict()).toString());
			activity.orderLoader.summaryDetailAddressView.setText(activity.orderInfo.getAddress());
			activity.orderLoader.summaryContactView.setText((new StringBuilder(String.valueOf(activity.orderInfo
					.getContactName()))).append("    ").append(activity.orderInfo.getContactPhone()).toString());
			activity.orderLoader.summaryRemarkView.setText(activity.orderInfo.getMemo());
			activity.orderLoader.summaryDealTimeView.setText((new StringBuilder("\u6210\u4EA4\u65F6\u95F4\uFF1A")).append(
					activity.orderInfo.getOrderTime()).toString());
		}
		return convertView;
	}

	/**
	 * The owning screen; rows read and write its order data and holder fields directly.
	 */
	final NoPaymentOrderDetailActivity activity;

	/**
	 * The image loader is created per adapter instance.
	 */
	public NoPaymentDetailAdapter(NoPaymentOrderDetailActivity noPaymentDetailActivity) {
		activity = noPaymentDetailActivity;
		imageLoader = new AsyncImageLoader();
	}

	AsyncImageLoader imageLoader;
}
