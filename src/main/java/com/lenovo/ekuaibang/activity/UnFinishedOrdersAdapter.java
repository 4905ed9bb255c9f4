/*
 * Shows activity.orders as list rows for UnFinishedOrdersActivity. getView inflates a row once,
 * caches its views in an OrderItemViewHolder, then fills it from the order at that position. A
 * single-product order shows that product's details with the price row. A multi-product order
 * shows the summed quantity and the shop name, and hides the price row. The first product's image
 * comes from a shared AsyncImageLoader, and the action button is chosen by the order status.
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

final class UnFinishedOrdersAdapter extends BaseAdapter {

	/**
	 * One loader serves all rows; each getDrawable call passes a new callback that finds its
	 * target ImageView through the URL tag.
	 */
	AsyncImageLoader imageLoader = null;
	final UnFinishedOrdersActivity activity;

	public UnFinishedOrdersAdapter(UnFinishedOrdersActivity paramActivity) {
		this.activity = paramActivity;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public final int getCount() {
		// activity.orders must be non-null whenever the list asks for a count; an empty list gives
		// no rows.
		return activity.orders.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position, not the order; the item click listener reads the order from
		// activity.orders itself.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id names a row slot, not a particular order,
		// across reloads.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {

		OrderItemViewHolder holder = null;
		if (paramView == null) {
			holder = new OrderItemViewHolder(activity);
			// Inflated with a null parent, so the root's layout_ attributes are not applied from a
			// parent.
			paramView = LayoutInflater.from(activity).inflate(R.layout.myorderlistitem, null);
			LinearLayout localLinearLayout = (LinearLayout) paramView
					.findViewById(R.id.myorders_listitem_linearlayout1);
			ImageView productImage = (ImageView) paramView
					.findViewById(R.id.myorders_listitem_productImage);
			TextView titleView = (TextView) paramView
					.findViewById(R.id.myorders_listitem_textView1);
			TextView statusView = (TextView) paramView
					.findViewById(R.id.myorders_listitem_textView2);
			TextView priceView = (TextView) paramView
					.findViewById(R.id.myorders_listitem_textView3);
			TextView timeView = (TextView) paramView
					.findViewById(R.id.myorders_listitem_textView4);
			TextView totalView = (TextView) paramView
					.findViewById(R.id.myorders_listitem_textView5);
			holder.actionButton = (ImageView) paramView
					.findViewById(R.id.myorders_listitem_imageView4);
			holder.productImage = productImage;
			holder.titleView = titleView;
			holder.statusView = statusView;
			holder.countLayout = localLinearLayout;
			holder.priceView = priceView;
			holder.timeView = timeView;
			holder.totalView = totalView;
			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// lookups in the else branch.
			paramView.setTag(holder);
		} else {
			holder = (OrderItemViewHolder) paramView.getTag();
		}
		OrderEvaluateInfo localOrderInfo = (OrderEvaluateInfo) activity.orders
				.get(paramInt);
		List<Product> localList = localOrderInfo.getProducts();
		int totalCount = 0;
		// An order with no products matches neither branch and leaves the row's text and image as
		// they were; only the action button below is set.
		if (localList.size() == 1) {
			Product product = (Product) ((OrderEvaluateInfo) localOrderInfo)
					.getProducts().get(0);
			String url = product.getImageUrl();
			// The tag is set before the load so FirstProductImageCallback can find this view by
			// URL; once the row is reused for another URL, a late callback for the old one finds
			// no view.
			holder.productImage.setTag(url);
			// 进行异步加载
			Drawable cachedImage = imageLoader.getDrawable(url, "product/",
					product.getProductId(), new FirstProductImageCallback(this));
			// A non-null result is shown at once; a null one leaves the view to the callback.
			if (cachedImage != null)
				holder.productImage.setImageDrawable(cachedImage);

			holder.titleView.setText(product.getQuantity());
			// Publish type "1" shows a fixed label in place of the product name.
			if ("1".equals(localOrderInfo.getPublishType())) {
				holder.statusView.setText("我的发布需求");
			} else {
				holder.statusView.setText(product.getName());
			}
			// Shows the price row.
			holder.countLayout.setVisibility(View.VISIBLE);
			holder.priceView.setText("￥" + product.getPrice());
			holder.timeView.setText(localOrderInfo.getOrderTime());
			holder.totalView.setText("￥" + localOrderInfo.getTotal());
		} else if (localList.size() > 1) {
			Product firstProduct = (Product) ((OrderEvaluateInfo) localOrderInfo)
					.getProducts().get(0);
			String url = firstProduct.getImageUrl();
			// Only the first product's image is shown for a multi-product order, tagged the same
			// way for the callback.
			holder.productImage.setTag(url);
			// 进行异步加载
			Drawable cachedImage = imageLoader.getDrawable(url, "product/",
					firstProduct.getProductId(), new MultiProductImageCallback(
							this));
			if (cachedImage != null)
				holder.productImage.setImageDrawable(cachedImage);
			// The products' quantities are summed; a quantity such as "2" adds 2.
			for (Product product : localList) {
				// Integer.valueOf throws NumberFormatException for a quantity that is not a whole
				// number; quantities "2" and "3" give a title of "5".
				totalCount += Integer.valueOf(product.getQuantity())
						.intValue();
			}
			holder.titleView.setText(String.valueOf(totalCount));
			holder.statusView.setText(((OrderEvaluateInfo) localOrderInfo)
					.getShopName());
			// Hides the price row.
			holder.countLayout.setVisibility(View.GONE);
			holder.timeView.setText(localOrderInfo.getOrderTime());
			holder.totalView.setText("￥" + localOrderInfo.getTotal());
		}
		// Status "3" gets the confirm button and status "4" gets the evaluate button; any other
		// status clears the image and the listener, so a tap goes to the row as on a new one.
		if ("3".equals(localOrderInfo.getStatus())) {
			// Resources.getDrawable(int) is deprecated, which is why this method suppresses that
			// warning.
			holder.actionButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.us_order_confirm));
			holder.actionButton
					.setOnClickListener(new OrderConfirmClickListener(this,
							localOrderInfo));

		} else if ("4".equals(localOrderInfo.getStatus())) {
			holder.actionButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.us_order_evaluate));
			holder.actionButton
					.setOnClickListener(new OpenOrderEvaluateClickListener(this,
							localOrderInfo));
		} else {
			holder.actionButton.setImageDrawable(null);
			holder.actionButton.setOnClickListener(null);
			// A view stays clickable after a listener was once set, so a recycled button is made
			// unclickable explicitly.
			holder.actionButton.setClickable(false);
		}
		return paramView;
	}
}
