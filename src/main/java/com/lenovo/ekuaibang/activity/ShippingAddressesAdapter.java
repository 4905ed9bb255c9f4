/*
 * Builds the rows of the shipping address list from activity.addresses, which is read on each
 * call, so a replaced list shows after notifyDataSetChanged. Each row shows the contact, city,
 * district and street, plus the postal code. Its background marks a landmark value of 1, and its
 * indicator gets a listener bound to that row's address.
 */
package com.lenovo.ekuaibang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.AddressInfo;

final class ShippingAddressesAdapter extends BaseAdapter {

	final ShippingAddressesActivity activity;
	
	ShippingAddressesAdapter(ShippingAddressesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.addresses.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {			
			holder = new AddressViewHolder(activity);
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.shipping_address_item, null);
			RelativeLayout itemLayout = (RelativeLayout) convertView.findViewById(R.id.shipping_address_item);
			TextView nameView = (TextView) convertView.findViewById(R.id.shipping_address_address);
			TextView codeView = (TextView) convertView.findViewById(R.id.shipping_address_zipcode);
			View indicator = convertView.findViewById(R.id.shipping_address_indicator);
			holder.itemLayout = itemLayout;
			holder.nameView = nameView;
			// The view found as codeView is stored in the phoneView slot and shows the postal code
			// below.
			holder.phoneView = codeView;
			holder.indicator = indicator;
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder)convertView.getTag();
		}
		AddressInfo address = activity.addresses.get(position);
		holder.nameView.setText(address.getContactEmail() + " " + address.getCity() 
				+ address.getDistrict() + address.getStreet());
		holder.phoneView.setText(address.getPostalCode());
		// Comparing from the literal side keeps a null landmark on the plain background.
		if ("1".equals(address.getLandmark())) {
			holder.itemLayout.setBackgroundResource(R.drawable.shipping_address_item_d_bg);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.shipping_address_item_bg);
		}
		// A new listener is set on every bind, so a recycled row never keeps the address of the
		// row it showed before.
		holder.indicator.setOnClickListener(new ShippingAddressClickListener(this, address));
		return convertView;
	}
}
