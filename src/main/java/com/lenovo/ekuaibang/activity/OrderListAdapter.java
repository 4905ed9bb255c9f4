/*
 * Builds the rows of the finished-orders list from activity.orders, reusing row views through
 * OrderViewHolder. A one-product order shows that product. An order with several products shows
 * the first product's image, the summed quantity and the shop name. Images come from
 * AsyncImageLoader, whose callback finds the row by its URL tag once a load completes.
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

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.Product;

import java.util.List;

final class OrderListAdapter extends BaseAdapter {

	final FinishedOrdersActivity activity;
	AsyncImageLoader imageLoader = null;

	public OrderListAdapter(FinishedOrdersActivity finishedordersactivity) {
		activity = finishedordersactivity;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// activity.orders is read on every call, so the list OrderLoadTask swaps in shows up after
		// notifyDataSetChanged.
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the order; callers read activity.orders by position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// Views are looked up only when a row is first inflated, then kept in the holder on the
		// view's tag. Recycled rows skip findViewById.
		if (convertView == null) {
			holder = new OrderViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.unfinished_item, null);
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.merchandise_detail_multi_ID);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.merchandise_img_ID);
			TextView name = (TextView) convertView
					.findViewById(R.id.merchandise_name_ID);
			TextView type = (TextView) convertView
					.findViewById(R.id.merchandise_servicetype_type_ID);
			TextView food = (TextView) convertView
					.findViewById(R.id.price_content_id);
			TextView time = (TextView) convertView
					.findViewById(R.id.order_time_id);
			TextView total_price = (TextView) convertView
					.findViewById(R.id.order_TotalPrice_id);
			holder.productImage = image;
			holder.productName = name;
			holder.productSpec = type;
			holder.badgeLayout = layout;
			holder.price = food;
			holder.orderDate = time;
			holder.totalPrice = total_price;
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderEvaluateInfo orderInfo = (OrderEvaluateInfo) activity.orders.get(position);
		List products = orderInfo.getProducts();
		if (products.size() == 1) {
			Product product = (Product) orderInfo.getProducts().get(0);
			String image_url = product.getImageUrl();
			// Tagging before the load lets the callback find this row by its URL. A recycled row
			// that has been retagged with another URL no longer matches.
			holder.productImage.setTag(image_url);
			// A non-null return is set at once; otherwise the image arrives later through the
			// callback.
			Drawable drawable = imageLoader.getDrawable(image_url, "product/",
					product.getProductId(), new OrderItemImageCallback(this));
			if (drawable != null) {
				holder.productImage.setImageDrawable(drawable);
			}
			// The view held as productName shows the quantity, and productSpec shows the product
			// name.
			holder.productName.setText(product.getQuantity());
			holder.productSpec.setText(product.getName());
			holder.badgeLayout.setVisibility(View.VISIBLE);
			holder.price.setText("￥" + product.getPrice());
			holder.orderDate.setText(orderInfo.getOrderTime());
			holder.totalPrice.setText("￥" + orderInfo.getTotal());
		} else if (products.size() > 1) {
			Product product = (Product) orderInfo.getProducts().get(0);
			String image_url = product.getImageUrl();
			holder.productImage.setTag(image_url);
			Drawable drawable = imageLoader.getDrawable(image_url, "product/",
					product.getProductId(), new OrderGroupImageCallback(this));
			if (drawable != null) {
				holder.productImage.setImageDrawable(drawable);
			}
			int total_count = 0;
			// Example: quantities 2, 1 and 3 give 6 in the productName view.
			for (Product value : (List<Product>) products) {
				int total = Integer.valueOf(value.getQuantity()).intValue();
				total_count += total;
			}
			holder.productName.setText(String.valueOf(total_count));
			holder.productSpec.setText(orderInfo.getShopName());
			// For a multi-product row, the per-product badge is hidden and the price view is not
			// written.
			holder.badgeLayout.setVisibility(View.GONE);
			holder.orderDate.setText(orderInfo.getOrderTime());
			holder.totalPrice.setText("￥" + orderInfo.getTotal());
		}

		return convertView;

	}
}
