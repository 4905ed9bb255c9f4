/*
 * Reads the activity's orders list directly, so the activity must call notifyDataSetChanged after
 * changing it. getView reuses rows through a NoPaymentOrderViewHolder tag, tags the image view
 * with the first product's URL and asks the adapter's AsyncImageLoader for that image. A drawable
 * that is already available is set at once; otherwise a callback finds the view by its tag later.
 * Single-product and multi-product orders fill the same views differently.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.Product;

/**
 * One row per order. A single-product order shows that product. A larger order shows its first
 * product's image and a summed count.
 */
final class NoPaymentOrderListAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the order; callers index activity.orders themselves.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoPaymentOrderViewHolder orderviewholder = null;
		// The holder is built once per inflated row and kept as its tag.
		if (convertView == null) {
			orderviewholder = new NoPaymentOrderViewHolder(activity);
			// Inflated with no parent, so the root's layout params in the XML are not applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.order_list_item, null);
			LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.singlePriceLayout);
			ImageView imageview = (ImageView) convertView.findViewById(R.id.productImg);
			TextView textview = (TextView) convertView.findViewById(R.id.productSize);
			TextView textview1 = (TextView) convertView.findViewById(R.id.productName);
			TextView textview2 = (TextView) convertView.findViewById(R.id.productPrice);
			TextView textview3 = (TextView) convertView.findViewById(R.id.orderTime);
			TextView textview4 = (TextView) convertView.findViewById(R.id.totalPrice);
			orderviewholder.photo = imageview;
			orderviewholder.title = textview;
			orderviewholder.spec = textview1;
			orderviewholder.container = linearlayout;
			orderviewholder.price = textview2;
			orderviewholder.date = textview3;
			orderviewholder.total = textview4;
			convertView.setTag(orderviewholder);
		} else {
			orderviewholder = (NoPaymentOrderViewHolder) convertView.getTag();
		}
		OrderEvaluateInfo orderevaluateinfo = (OrderEvaluateInfo) activity.orders.get(position);

		List products = orderevaluateinfo.getProducts();
		// An order with no products matches neither branch, so a recycled row keeps the previous
		// order's text and image.
		if (products.size() == 1) {
			Product product = (Product) ((OrderEvaluateInfo) activity.orders.get(position)).getProducts().get(0);

			String s = product.getImageUrl();
			// Tagged before the load so the callback's findViewWithTag can reach this view;
			// rebinding the row overwrites the tag.
			orderviewholder.photo.setTag(s);
			Drawable drawable = imageLoader.getDrawable(s, "product/", product.getProductId(),
					new OrderListImageCallback(this));
			// A null drawable leaves the view's current image in place until the callback sets the
			// new one.
			if (drawable != null)
				orderviewholder.photo.setImageDrawable(drawable);

			// title is the productSize view and holds the quantity text; spec is the productName
			// view.
			orderviewholder.title.setText(product.getQuantity());
			// Type "1" orders show fixed text in place of the product spec.
			if ("1".equals(orderevaluateinfo.getPublishType()))
				orderviewholder.spec.setText("\u6211\u7684\u53D1\u5E03\u9700\u6C42");
			else
				orderviewholder.spec.setText(product.getName());
			// The multi-product branch uses INVISIBLE, which hides the price but keeps its space.
			orderviewholder.container.setVisibility(View.VISIBLE);
			// The unit price gets a fixed sign prefix, and the order total below gets the same
			// prefix.
			orderviewholder.price.setText((new StringBuilder("\uFFE5")).append(product.getPrice()).toString());
			orderviewholder.date.setText(orderevaluateinfo.getOrderTime());
			orderviewholder.total.setText((new StringBuilder("\uFFE5")).append(orderevaluateinfo.getTotal())
					.toString());
		} else if (products.size() > 1) {
			Product product = (Product) ((OrderEvaluateInfo) activity.orders.get(position)).getProducts().get(0);

			String s = product.getImageUrl();
			orderviewholder.photo.setTag(s);
			Drawable drawable = imageLoader.getDrawable(s, "product/", product.getProductId(),
					new NoPaymentOrderGroupImageCallback(this));
			if (drawable != null)
				orderviewholder.photo.setImageDrawable(drawable);

			// The products' quantities are summed, e.g. quantities "2" and "3" show 5.
			int count = 0;
			// Each quantity goes through Integer.valueOf, so a quantity that is not a decimal
			// integer throws NumberFormatException out of getView.
			for (Iterator iterator = products.iterator(); iterator.hasNext(); count += Integer.valueOf(
					((Product) iterator.next()).getQuantity()).intValue())
				;
			// The summed count goes where a single-product order shows its quantity.
			orderviewholder.title.setText((new StringBuilder(String.valueOf(count))).toString());
			// The spec slot shows the shop name in place of a product name.
			orderviewholder.spec.setText(orderevaluateinfo.getShopName());
			orderviewholder.container.setVisibility(View.INVISIBLE);
			orderviewholder.date.setText(orderevaluateinfo.getOrderTime());
			orderviewholder.total.setText((new StringBuilder("\uFFE5")).append(orderevaluateinfo.getTotal())
					.toString());
		}
		return convertView;
	}

	final NoPaymentOrdersActivity activity;

	public NoPaymentOrderListAdapter(NoPaymentOrdersActivity nopaymentorderactivity) {
		activity = nopaymentorderactivity;
		// One loader per adapter. Its getDrawable gets the folder "product/" and the product id
		// along with each URL.
		imageLoader = new AsyncImageLoader();
	}

	AsyncImageLoader imageLoader;
}
