/*
 * Adapts a list of CountedItem entries into icon-and-label rows. getView inflates a row only when
 * no recycled view is offered. It caches the row's two child views in an IconListHolder stored as
 * the view's tag, and reuses that holder on later calls.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.CountedItem;

import java.util.List;

//图标列表的Adapter
public final class IconListAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be a CountedItem, or getView fails with a ClassCastException.
	 */
	private List items;
	private Context context;
	
	public IconListAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the list element.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		IconListHolder holder;
        if (convertView == null) {
            holder = new IconListHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.main_activity_icon_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iconlist_item_icon_iv);
            TextView textView = (TextView) convertView.findViewById(R.id.iconlist_item_text_tv);
            holder.icon = imageView;
            holder.label = textView;
            convertView.setTag(holder);
        } else {
            holder = (IconListHolder) convertView.getTag();
        }
        // The item's count is passed as a drawable resource id, so it must hold a valid resource
        // id.
        holder.icon.setBackgroundResource(((CountedItem) this.items.get(position)).getCount());
        holder.label.setText(((CountedItem) this.items.get(position)).getName());
		return convertView;
	}

}
