/*
 * Supplies the rows of the region picker list from SetShippingAddressActivity.items. It reads that
 * list and selectedIndex from the activity on every call, so callers replace those fields and then
 * call notifyDataSetChanged. Each row shows one region's name, and the row at selectedIndex gets a
 * highlighted background.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class AddressOptionAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	final SetShippingAddressActivity activity;
	
	AddressOptionAdapter(SetShippingAddressActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and given a holder; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			RegionViewHolder holder = new RegionViewHolder();
			convertView = inflater.inflate(R.layout.regions_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.region_name);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.regions_item_layout);
			convertView.setTag(holder);
		}
		RegionViewHolder holder = (RegionViewHolder) convertView.getTag();
		holder.nameView.setText(activity.items.get(position).getName());
		// Every branch sets a background, so a recycled row that was highlighted loses it. With
		// selectedIndex -1, as after a new list loads, no row matches.
		if (position == activity.selectedIndex) {
			if (position == 0) {
				holder.layout.setBackgroundResource(R.drawable.region_up);
			} else {
				holder.layout.setBackgroundResource(R.drawable.region_up_down);
			}
		} else {
			holder.layout.setBackgroundResource(R.color.regions_default_background);
		}
		return convertView;
	}
	
}
