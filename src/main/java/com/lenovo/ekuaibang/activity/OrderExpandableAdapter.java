package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.OrderGroup;
import com.lenovo.ekuaibang.model.Product;

/**
 * Groups are activity.orderGroups. A group's children are the list in groupChildren under that
 * group's id. Every group id must have an entry there, or getChild, getChildView and
 * getChildrenCount throw.
 */
final class OrderExpandableAdapter extends BaseExpandableListAdapter {
	/** The outer instance. */
    final BuySureOrderActivity activity;

	/** The image loader. */
	AsyncImageLoader imageLoader = null;

	/**
	 * Instantiates a new order expandable adapter.
	 * 
	 * @param owner The outer instance.
	 */
	public OrderExpandableAdapter(final BuySureOrderActivity owner) {
		activity = owner;
		imageLoader = new AsyncImageLoader();
	}

	/**
	 * Gets the child.
	 * 
	 * @param groupPosition the group position
	 * @param childPosition the child position
	 * 
	 * @return the child
	 */
	@Override
	public final Object getChild(final int groupPosition, final int childPosition) {
		OrderGroup group = activity.orderGroups.get(groupPosition);
		// The child is looked up by group id, so two groups sharing an id share one child list.
		return activity.groupMap.get(group.getId()).get(childPosition);
	}

	/**
	 * Gets the child id.
	 * 
	 * @param groupPosition the group position
	 * @param childPosition the child position
	 * 
	 * @return the child id
	 */
	@Override
	public final long getChildId(final int groupPosition, final int childPosition) {
		// Every child id is 0, and hasStableIds is false, so the list cannot track rows by id
		// across data changes.
		return 0;
	}

	/**
	 * Gets the child view.
	 * 
	 * @param groupPosition the group position
	 * @param childPosition the child position
	 * @param isLastChild the is last child
	 * @param convertView the convert view
	 * @param parent the parent
	 * 
	 * @return the child view
	 */
	@Override
	public final View getChildView(final int groupPosition, final int childPosition, 
			final boolean isLastChild, final View convertView, final ViewGroup parent) {
		ProductItemHolder holder = null;
		View view = convertView;

		String imageUrl = null;
		Drawable drawable = null;
		
		// 装载行容器视图。
		if (view == null) {
			// The holder is created only when a row is inflated; recycled rows reuse it through
			// the view tag.
			holder = new ProductItemHolder(this);

			// With a null parent, the root layout params of buy_product_row are not applied.
			view = LayoutInflater.from(activity).inflate(R.layout.buy_product_row, null);

			ImageView iconView = (ImageView)view.findViewById(R.id.imageView);
			TextView specView = (TextView)view.findViewById(R.id.specView);
			TextView priceView = (TextView)view.findViewById(R.id.priceView);
			TextView quantityView = (TextView)view.findViewById(R.id.quantityView);
			TextView serviceView = (TextView)view.findViewById(R.id.productService);
			TextView totalView = (TextView)view.findViewById(R.id.productTotal);
			RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.productLayout);

			// Holder field names differ from their contents. nameView holds the spec view,
			// codeView the price view, priceView the quantity view, and countView the service
			// view.
			holder.icon = iconView;
			holder.nameView = specView;
			holder.codeView = priceView;
			holder.priceView = quantityView;
			holder.countView = serviceView;
			holder.totalView = totalView;
			holder.layout = layout;

			view.setTag(holder);
		} else {
			holder = (ProductItemHolder)view.getTag();
		}

		OrderGroup group = activity.orderGroups.get(groupPosition);
		Product product = activity.groupMap.get(group.getId()).get(childPosition);

		imageUrl = product.getImageUrl();
		// The URL tag lets the image callback find this view once a load finishes; a null drawable
		// means the image is not ready yet.
		holder.icon.setTag(imageUrl);
		drawable = imageLoader.getDrawable(imageUrl, 
				"product/", product.getProductId(), new BuyProductImageCallback(this));
		if (drawable != null) {
			holder.icon.setImageDrawable(drawable);
		}
		// Name, price, quantity and total are shown as given; the service column is always the
		// fixed text "上门服务".
		holder.nameView.setText(product.getName());
		holder.codeView.setText(product.getPrice());
		holder.priceView.setText(product.getQuantity());
		holder.countView.setText("上门服务");
		holder.totalView.setText(product.getTotal());
		// A new listener is bound on each call so a recycled row opens the product now shown in
		// it.
		holder.layout.setOnClickListener(
				new BuyProductClickListener(this, product));
		
		return view;
	}

	/**
	 * Gets the children count.
	 * 
	 * @param groupPosition the group position
	 * 
	 * @return the children count
	 */
	@Override
	public final int getChildrenCount(final int groupPosition) {
		OrderGroup group = activity.orderGroups.get(groupPosition);
		// The count is the size of this group's list in groupChildren, looked up by group id.
		return activity.groupMap.get(group.getId()).size();
	}

	/**
	 * Gets the group.
	 * 
	 * @param groupPosition the group position
	 * 
	 * @return the group
	 */
	@Override
	public final Object getGroup(final int groupPosition) {
		return activity.orderGroups.get(groupPosition);
	}

	/**
	 * Gets the group count.
	 * 
	 * @return the group count
	 */
	@Override
	public final int getGroupCount() {
		return activity.orderGroups.size();
	}

	/**
	 * Gets the group id.
	 * 
	 * @param groupPosition the group position
	 * 
	 * @return the group id
	 */
	@Override
	public final long getGroupId(final int groupPosition) {
		// Every group id is 0 as well.
		return 0;
	}

	/**
	 * Gets the group view.
	 * 
	 * @param groupPosition the group position
	 * @param isExpanded the is expanded
	 * @param convertView the convert view
	 * @param parent the parent
	 * 
	 * @return the group view
	 */
	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		RowHolder holder = null;
		View view = convertView;

		// 装载行容器视图。
		if (view == null) {
			holder = new RowHolder(this);

			view = LayoutInflater.from(activity).inflate(R.layout.buy_station_row, null);

			TextView titleView = (TextView)view.findViewById(R.id.nameView);
			TextView subtitleView = (TextView)view.findViewById(R.id.subtitle);
			ImageButton deleteButton = (ImageButton)view.findViewById(R.id.deleteButton);

			holder.titleView = titleView;
			holder.subtitleView = subtitleView;
			holder.deleteButton = deleteButton;

			view.setTag(holder);
		} else {
			holder = (RowHolder)view.getTag();
		}

		OrderGroup station = activity.orderGroups.get(groupPosition);
		holder.titleView.setText(station.getTitle());
		holder.subtitleView.setText(station.getSubtitle());
		// Both background and listener are rebound on every call because group views are recycled.
		// Expanded groups get an EmptyClickListener; collapsed groups get a StationClickListener
		// bound to this group.
		if (isExpanded) {
			holder.deleteButton.setBackgroundResource(R.drawable.img_btn_selected);
			holder.deleteButton.setOnClickListener(new EmptyClickListener(this));
		} else {
			holder.deleteButton.setBackgroundResource(R.drawable.img_btn_normal);
			holder.deleteButton.setOnClickListener(new StationClickListener(this, station));
		}
		
		return view;
	}

	/**
	 * Checks for stable ids.
	 * 
	 * @return true, if successful
	 */
	@Override
	public final boolean hasStableIds() {
		return false;
	}

	/**
	 * Checks if is child selectable.
	 * 
	 * @param groupPosition the group position
	 * @param childPosition the child position
	 * 
	 * @return true, if is child selectable
	 */
	@Override
	public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
		// Children are not selectable; taps on a product row go through the listener set on its
		// layout.
		return false;
	}
}
