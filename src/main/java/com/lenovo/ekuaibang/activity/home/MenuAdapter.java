/*
 * Binds a list of CountedItem entries to grid cells, each showing a drawable and a name. Badge
 * visibility is read from UserCenterPage statics and badge text from the page's fields, so the
 * page must call notifyDataSetChanged after changing either for the grid to redraw.
 */
package com.lenovo.ekuaibang.activity.home;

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

/**
 * Grid adapter for UserCenterPage. Only positions 0 and 1 can show a badge, with
 * noPaymentBadgeText and unfinishedBadgeText, when the matching static flag is set.
 */
public final class MenuAdapter extends BaseAdapter 
{

	public MenuAdapter(UserCenterPage usercenterpage, List list, Context context1) 
	{
		super();
		owner = usercenterpage;
		items = list;
		context = context1;
	}

	@Override
	public final int getCount() 
	{
		return items.size();
	}

	@Override
	public final Object getItem(int i) 
	{
		// Returns the position itself, not the CountedItem, so callers get an Integer.
		return i;
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		ViewHolder viewHolder = null;
		View view1 = view;
		// A new ViewHolder is inflated and cached only for a new cell; recycled cells reuse the
		// holder stored as the view's tag.
		if (view1 == null) 
		{
			viewHolder = new ViewHolder(this);
			view1 = LayoutInflater.from(context).inflate(R.layout.tabuser_griditem, null);
			ImageView imageView = (ImageView) view1
					.findViewById(R.id.gridItemImage);
			TextView titleTextView = (TextView) view1
					.findViewById(R.id.gridItemTitle);
			TextView badgeTextView = (TextView) view1
					.findViewById(R.id.gridItemTxt);
			viewHolder.badgeView = badgeTextView;
			viewHolder.iconView = imageView;
			viewHolder.titleView = titleTextView;
			view1.setTag(viewHolder);
		} else 
		{
			viewHolder = (ViewHolder) view1.getTag();
		}
		if (i == 0 && UserCenterPage.noPaymentBadgeVisible) 
		{
			viewHolder.badgeView.setVisibility(View.VISIBLE);
			viewHolder.badgeView.setText(owner.noPaymentBadgeText);
		} else if (i == 1 && UserCenterPage.unfinishedBadgeVisible) 
		{
			viewHolder.badgeView.setVisibility(View.VISIBLE);
			viewHolder.badgeView.setText(owner.unfinishedBadgeText);
		} else 
		{
			// Hiding the badge here is needed because a recycled cell may still show a badge from
			// position 0 or 1.
			viewHolder.badgeView.setVisibility(View.GONE);
		}
		// getCount() holds a drawable id, which is set as the icon's background.
		viewHolder.iconView.setBackgroundResource(((CountedItem) items.get(i))
				.getCount());
		viewHolder.titleView.setText(((CountedItem) items.get(i)).getName());
		return view1;
	}

	final UserCenterPage owner;
	/**
	 * The list is stored as given and read by index, so each entry must be a CountedItem.
	 */
	private List items;
	private Context context;

}
