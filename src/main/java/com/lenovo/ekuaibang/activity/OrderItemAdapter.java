/*
 * Shows the products of the order being evaluated and, as a side effect of drawing, sums the order
 * total into the activity. Rows are inflated once and cached in an OrderItemHolder on the row's
 * tag. Count and data come from activity.items, and items and ids are positions. Icons use the
 * drawable that AsyncImageLoader.getDrawable returns; when it returns nothing, OrderImageCallback
 * sets the image later by finding the view through its URL tag.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.Product;

final class OrderItemAdapter extends BaseAdapter{
	final OrderEvaluateActivity activity;
	/**
	 * One loader per adapter, shared by all of its rows.
	 */
	AsyncImageLoader imageLoader = null;
	private int itemHeight;
	  
	public OrderItemAdapter( OrderEvaluateActivity activity) {
		this.activity = activity;
		imageLoader = new AsyncImageLoader( );
	}
	@Override
	public final int getCount(){
		return activity.items.size();
	}
	@Override
	public final Object getItem( int position ){
		return position;
	}
	@Override
	public final long getItemId( int position ){
		return position;
	}
	@Override
	public final View getView( int position, View convertView, ViewGroup parent ){
		OrderItemHolder holder = null;
		if ( convertView == null ) {
			holder = new OrderItemHolder(activity);
			convertView = LayoutInflater.from( activity ).inflate( R.layout.order_item, null );
			ImageView iconView = (ImageView)convertView.findViewById( R.id.product_icon );
			TextView nameView = (TextView) convertView.findViewById( R.id.product_name );
			TextView countView = (TextView) convertView.findViewById( R.id.product_count );
			TextView priceView = (TextView) convertView.findViewById( R.id.product_price );
			RelativeLayout rootLayout = (RelativeLayout) convertView.findViewById( R.id.rl_cart_item );
			holder.iconView = iconView;
			holder.nameView = nameView;
			holder.countView = countView;
			holder.priceView = priceView;
			holder.rootLayout = rootLayout;
			convertView.setTag( holder );
			itemHeight = convertView.getHeight();
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}
		Product product = (Product) activity.items.get( position );
		String iconUrl = product.getImageUrl();
		// the tag lets the image callback find this view once the image is loaded
		holder.iconView.setTag( iconUrl );
		// When getDrawable returns null, the icon keeps whatever picture the recycled row already
		// showed until the callback delivers the new one.
		Drawable iconDrawable = imageLoader.getDrawable( iconUrl, "product/", product.getProductId(), new OrderImageCallback( this ) );
		if ( iconDrawable != null ) {
			holder.iconView.setImageDrawable( iconDrawable );
		}
		holder.nameView.setText( product.getName() );
		holder.countView.setText( product.getQuantity() );
		holder.priceView.setText( "￥" + product.getPrice() );
		// add quantity * price of this item to the order total; each pass over the rows starts
		// at row 0, so the total is summed again from there
		if ( position == 0 ) {
			activity.totalPrice = 0;
		}
		// Quantity "2" with price "15.5" adds 31.0. Both values are parsed with Double.valueOf, so
		// each must be numeric text.
		activity.totalPrice += Double.valueOf( product.getQuantity() ) * Double.valueOf( product.getPrice() );
		return convertView;
	}
}
