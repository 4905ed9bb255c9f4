/*
 * Backs a list of scanned hosts: addOrUpdateHost keeps the shared List sorted, with each HostBean
 * acting as its comparator, and getView binds each entry into a recycled row through a
 * HostViewHolder. The adapter keeps the caller's list reference, so changes made through either
 * one show in both. A host's hostType of 1 marks it as highlighted, which picks the enabled icon
 * and bold name and address text. clearSelection resets every host to 0 and the counter to zero.
 */
package com.lenovo.ekuaibang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.network.HostBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HostListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept sorted by addOrUpdateHost, because binarySearch relies on that order.
	 */
	private List hosts;
	private int layoutRes;
	/**
	 * Counts addOrUpdateHost calls since construction or the last clearSelection, whether each
	 * call replaced a host or appended one.
	 */
	private int selectedCount;

	public HostListAdapter(final Context context, final List hosts) {
		this.hosts = null;
		this.selectedCount = 0;
		this.hosts = hosts;
		this.context = context;
		this.layoutRes = R.layout.host_list_item;
	}
	
	public final int getSelectedCount() {	
		return this.selectedCount;
	}

	public final void addOrUpdateHost(final HostBean hostBean) {
		// A non-negative index means an equal host is already present, so it is replaced in place;
		// a negative result means the host is appended.
		final int selected = Collections.binarySearch(this.hosts, hostBean);
		boolean updated = false;
		if (selected >= 0) {
			this.hosts.set(selected, hostBean);
			updated = true;
		}
		
		if (!updated) {
			this.hosts.add(hostBean);
		}
		++this.selectedCount;
		// Re-sorts after an append, since add puts the new host at the end and the next
		// binarySearch needs sorted order.
		Collections.sort(this.hosts, hostBean);
		this.notifyDataSetChanged();
	}

	/**
	 * Sets hostType to 0 on every host and zeroes the counter without calling
	 * notifyDataSetChanged, so rows show the change the next time getView binds them.
	 */
	public final void clearSelection() {
		final Iterator iterator = this.hosts.iterator();
		while (iterator.hasNext()) {
			((HostBean) iterator.next()).hostType = 0;
		}
		this.selectedCount = 0;
	}
	
	public final int getCount() {
		return this.hosts.size();
	}

	public final Object getItem(final int position) {
		return this.hosts.get(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, final View view,
			final ViewGroup viewGroup) {
		HostViewHolder holder;
		View convertView = view;
		// A null view means there is no row to recycle, so one is inflated, its child views are
		// looked up once, and they are stored in a holder tagged on the row.
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(this.layoutRes, null);
			holder = new HostViewHolder(this);
			final TextView titleView = (TextView) convertView
					.findViewById(R.id.net_scan_host_name);
			final TextView subtitleView = (TextView) convertView
					.findViewById(R.id.net_scan_host_ip);
			final TextView macView = (TextView) convertView
					.findViewById(R.id.net_scan_host_mac);
			final TextView vendorView = (TextView) convertView
					.findViewById(R.id.net_scan_host_devices);
			final ImageView iconView = (ImageView) convertView
					.findViewById(R.id.net_scan_host_device);
			final TextView nameLabelView = (TextView) convertView
					.findViewById(R.id.net_scan_host_name_span);
			final TextView ipLabelView = (TextView) convertView
					.findViewById(R.id.net_scan_host_ip_span);
			final TextView macLabelView = (TextView) convertView
					.findViewById(R.id.net_scan_host_mac_span);
			final TextView vendorLabelView = (TextView) convertView
					.findViewById(R.id.net_scan_host_devices_span);
			holder.titleView = titleView;
			holder.subtitleView = subtitleView;
			holder.macView = macView;
			holder.vendorView = vendorView;
			holder.nameLabelView = nameLabelView;
			holder.ipLabelView = ipLabelView;
			holder.macLabelView = macLabelView;
			holder.vendorLabelView = vendorLabelView;
			holder.iconView = iconView;
			holder.views.add(titleView);
			holder.views.add(subtitleView);
			holder.views.add(macView);
			holder.views.add(vendorView);
			holder.views.add(nameLabelView);
			holder.views.add(ipLabelView);
			holder.views.add(macLabelView);
			holder.views.add(vendorLabelView);
			convertView.setTag(holder);
		} else {
			// Recycled row: reuses the holder stored when the row was first inflated.
			holder = (HostViewHolder) view.getTag();
		}
		final HostBean item = (HostBean) this.getItem(position);
		// The title falls back to name when nickname is null or empty.
		if (!TextUtils.isEmpty(item.nickname)) {
			holder.titleView.setText(item.nickname);
		} else {
			holder.titleView.setText(item.name);
		}
		holder.subtitleView.setText(item.ip);
		holder.vendorView.setText(item.vendor);
		holder.macView.setText(item.mac);
		// Status 0 picks the gateway images, and 2 picks the single self image regardless of
		// hostType; 1, 3 and any other value pick the host images. Within those, hostType 1
		// selects the enabled drawable and anything else the disabled one, e.g. status 3 with
		// hostType 0 gives net_scan_host_disable.
		switch (item.pingStatus) {
		case 0:{
			if (item.hostType == 1) {
				holder.iconView.setImageResource(R.drawable.net_scan_getway);
			} else {
				holder.iconView.setImageResource(R.drawable.net_scan_getway_desable);
			}
			break;
		}
		case 1:{
			if (item.hostType == 1) {
				holder.iconView.setImageResource(R.drawable.net_scan_host);
			} else {
				holder.iconView.setImageResource(R.drawable.net_scan_host_disable);
			}
			break;
		}
		case 2:{
			holder.iconView.setImageResource(R.drawable.net_scan_myself);
			break;
		}
		case 3:{
			if (item.hostType == 1) {
				holder.iconView.setImageResource(R.drawable.net_scan_host);
			} else {
				holder.iconView.setImageResource(R.drawable.net_scan_host_disable);
			}
			break;
		}
		default:{
			if (item.hostType == 1) {
				holder.iconView.setImageResource(R.drawable.net_scan_host);
			} else {
				holder.iconView.setImageResource(R.drawable.net_scan_host_disable);
			}
			break;
		}
		}
		// Both branches set the bold flag, because recycled rows keep the paint state of the host
		// they showed before.
		if (item.hostType == 1) {
			holder.titleView.getPaint().setFakeBoldText(true);
			holder.nameLabelView.getPaint().setFakeBoldText(true);
			holder.subtitleView.getPaint().setFakeBoldText(true);
			holder.ipLabelView.getPaint().setFakeBoldText(true);
		} else {
			holder.titleView.getPaint().setFakeBoldText(false);
			holder.nameLabelView.getPaint().setFakeBoldText(false);
			holder.subtitleView.getPaint().setFakeBoldText(false);
			holder.ipLabelView.getPaint().setFakeBoldText(false);
		}
		return convertView;
	}
}
