/*
 * Feeds the evaluation list of a product screen. Row count and row data come from the activity's
 * evaluates list, which is read fresh on every call, so replacing that list and notifying the
 * adapter redraws the rows. Each row is inflated once and its views are cached in an
 * EvaluateItemHolder on the row's tag, and recycled rows reuse that holder. Items and ids are just
 * positions.
 */
package com.lenovo.ekuaibang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.ContactAddress;
import com.lenovo.ekuaibang.model.Consignee;

final class EvaluateAdapter extends BaseAdapter{
	final ProductEvaluateDetailActivity activity;

	EvaluateAdapter( ProductEvaluateDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final int getCount(){
		return activity.evaluates.size();
	}
	@Override
	public final Object getItem( int position ){
		// getItem returns the position itself, not the list entry, so callers that need the entry
		// read activity.evaluates.
		return position;
	}
	@Override
	public final long getItemId( int position ){
		return position;
	}
	@Override
	public final View getView( int position, View convertView, ViewGroup parent ){
		EvaluateItemHolder holder = null;
		if ( convertView == null ) {
			holder = new EvaluateItemHolder(activity);
			convertView = LayoutInflater.from( activity ).inflate( R.layout.evaluate_list_item, null );
			TextView titleView = (TextView) convertView.findViewById( R.id.tv_time );
			TextView nameView = (TextView) convertView.findViewById( R.id.tv_name );
			TextView timeView = (TextView) convertView.findViewById( R.id.tv_title );
			RatingBar ratingBar = (RatingBar)convertView.findViewById(R.id.product_ratingBar);
			holder.titleView = titleView;
			holder.nameView = nameView;
			holder.timeView = timeView;
			holder.ratingBar = ratingBar;
			convertView.setTag( holder );
		} else {
			holder = (EvaluateItemHolder) convertView.getTag();
		}
		// Entries are cast to Consignee. The rating is the text of getEmail parsed with
		// Float.valueOf, so that text must be numeric: "4.5" shows four and a half stars.
		Consignee entity = (Consignee) activity.evaluates.get( position );
		ContactAddress address = entity.getContact();
		holder.titleView.setText( entity.getPhone() );
		// A null contact clears nameView, so a recycled row keeps no earlier name.
		if(address != null){
			holder.nameView.setText( address.getAddress() );	
		} else {
			holder.nameView.setText( "" );
		}
		holder.timeView.setText( entity.getRemark() );
		holder.ratingBar.setRating(Float.valueOf(entity.getEmail()));
		return convertView;
	}
}
