/*
 * Caches one host row's child views so recycled rows skip repeated lookups; views collects the
 * eight text views in the order HostListAdapter adds them.
 */
package com.lenovo.ekuaibang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class HostViewHolder {
	final HostListAdapter adapter;
	TextView vendorLabelView;
	ImageView iconView;
	TextView macLabelView;
	TextView ipLabelView;
	TextView subtitleView;
	TextView macView;
	TextView titleView;
	List views;
	TextView vendorView;
	TextView nameLabelView;
	
	public HostViewHolder(final HostListAdapter hostListAdapter) {
		this.views = new ArrayList();
		this.adapter = hostListAdapter;
	}
}
