/*
 * Shows the engineers of one station in the activity's ListView, one StoreInfo per row, with a
 * footer row that loads more when tapped. initListView creates the row list and wires the footer,
 * the click listener and the adapter. The activity then feeds pages through addItems, which
 * appends or replaces rows and then refreshes the state and the view. getView binds each row
 * through an EngineerViewHolder and asks the activity's image loader for the avatar;
 * StationEngineerImageCallback fills the avatar in later by tag. A row tap opens the detail screen
 * with the StoreInfo as an extra, and a footer tap calls loadEngineers(false).
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.InflatingAdapter;
import com.lenovo.ekuaibang.baseClass.ListState;
import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.ui.EngineerViewHolder;

import java.util.ArrayList;
import java.util.List;

 /**
  * The footer emptyView works as a clickable row: it asks for the next page, while other rows open
  * the engineer detail screen.
  */
 final class StationEngineerListAdapter extends InflatingAdapter implements AdapterView.OnItemClickListener{
	/**
	 * Raw list of StoreInfo rows. It stays null until initListView runs, so resetItems, getCount
	 * and addItems fail before that.
	 */
	private List items;
	final EngineersInSpecialStationActivity activity;
	private LayoutInflater inflater3;
	/**
	 * Package-visible so that StationEngineerImageCallback can search it for the tagged avatar.
	 */
	ListView listView;

	public StationEngineerListAdapter(EngineersInSpecialStationActivity engineersinspecialstationactivity, Context context)
	{
		super(context);
		activity = engineersinspecialstationactivity;
		inflater3 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Empties the rows and calls initState. A refresh therefore starts from an empty list before
	 * the new page is added.
	 */
	private void resetItems()
	{ 
		items.clear();
		initState();
	} 

	/**
	 * Must run before addItems or getCount, because it creates items. The footer is added before
	 * setAdapter, as older ListView versions require.
	 */
	public final void initListView()
	{
		items = new ArrayList();
		listView = (ListView) activity.findViewById(R.id.listview_enginnerinspecial);
		// emptyView must already exist here, so initViews has to run before this.
		listView.addFooterView(emptyView);
		// 0 is a transparent cache colour hint.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(this);
		showContent();
	}
	
	/**
	 * tag true replaces the current rows. A null list counts as empty, so state and notify still
	 * run.
	 */
	public final void addItems(List list, boolean tag, ListState liststate) {
		 if (list == null)
			 list = new ArrayList();
		 if (tag)
			 resetItems();
		 items.addAll(list);
		 // Both calls run for every page, including an empty one, before the view is told to
		 // redraw.
		 setState(liststate);
		 updateState(liststate);
		 // Without this notification the ListView keeps showing the old row count.
		 notifyDataSetChanged();
	 }

	public final void updateEmptyState(boolean tag)
	{
		// Acts only when the list is visible and holds no rows: true shows retry, false shows the
		// empty panel.
		if (listView.isShown() && items.size() == 0)
		{
			if (tag)
				activity.statePanel.showRetry();
			else
				activity.statePanel.showEmpty();
		}
	}

	/**
	 * Empties the list without adding anything, unlike addItems with tag true; false leaves
	 * everything as it is.
	 */
	public final void clearIfNeeded(boolean flag)
	{
		if (flag)
		{
			resetItems();
			notifyDataSetChanged();
		}
	}

	@Override
	public final void showEmpty()
	{
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showContent()
	{
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Counts only engineer rows. ListView adds the footer on top of this, so the footer's position
	 * equals this count.
	 */
	public final int getCount()
	{ 
		return items.size();
	}

	/**
	 * Returns the position, not the engineer; callers read items directly.
	 */
	public final Object getItem(int i)
	{
		return Integer.valueOf(i);
	}

	/**
	 * The id is the position. Ids are not stable across a refresh that replaces the rows.
	 */
	public final long getItemId(int i)
	{
		return (long)i;
	} 

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		EngineerViewHolder engineerviewholder;
		// A new row is inflated and its views are looked up once; a reused row takes them from its
		// tag.
		if (view == null)
		{
			engineerviewholder = new EngineerViewHolder();
			view = inflater3.inflate(R.layout.nearengineer_list_item,null);
			engineerviewholder.avatar = (ImageView)view.findViewById(R.id.avatar);
			engineerviewholder.icon = (ImageView)view.findViewById(R.id.icon);
			engineerviewholder.ratingBar = (RatingBar)view.findViewById(R.id.rating_bar);
			engineerviewholder.subtitle = (TextView)view.findViewById(R.id.subtitle);
			engineerviewholder.name = (TextView)view.findViewById(R.id.name);
			engineerviewholder.detail = (TextView)view.findViewById(R.id.detail);
			engineerviewholder.status = (TextView)view.findViewById(R.id.status);
			view.setTag(engineerviewholder);
		} else
		{
			engineerviewholder = (EngineerViewHolder)view.getTag();
		}
		 StoreInfo engineer = (StoreInfo)items.get(i);
		 String photoName = engineer.getOpenTime();
			 // The photo name tag lets the image callback find this avatar. A recycled row gets
			 // the new tag, so a late load for its old photo no longer matches it.
			 engineerviewholder.avatar.setTag(photoName);
		 // A new callback object is made on every bind. Each one reaches back to this adapter's
		 // listView.
		 Drawable drawable = activity.imageLoader.getDrawable(photoName,"engineer/", engineer.getAddress(), new StationEngineerImageCallback(this));
		 // Clears the image a recycled row showed before, until the load finishes.
		 if (drawable == null)
			 engineerviewholder.avatar.setImageBitmap(null);
		 else
			 engineerviewholder.avatar.setImageDrawable(drawable);
		 // A state matching none of these three leaves the icon the recycled view already had.
		 if (engineer.categoryName.equals("空闲"))
			 engineerviewholder.icon.setImageResource(R.drawable.standby);
		 else
		 if (engineer.categoryName.equals("忙碌"))
			 engineerviewholder.icon.setImageResource(R.drawable.busy);
		 else
		 if (engineer.categoryName.equals("离线"))
			 engineerviewholder.icon.setImageResource(R.drawable.offline);
	 	 // The score text must parse as a float, or this throws NumberFormatException.
	 	 float score = Float.valueOf(engineer.getRating());
		 engineerviewholder.ratingBar.setRating(score);
		 String job = engineer.getDetails().getTitle();
		 engineerviewholder.subtitle.setText(job);
		 engineerviewholder.name.setText(engineer.getTelephone());
		 // Shows the service count between the two fixed text parts, so getCloseTime is printed as
		 // it comes.
		 engineerviewholder.detail.setText("已服务" + engineer.getCloseTime() + "次");
		 engineerviewholder.status.setText(engineer.getDistanceText());
		 return view;
	 }

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// The footer's position equals items.size(), which is out of range for items, so it is
		// checked first.
		if (view.equals(emptyView))
			activity.loadEngineers(false);
		else
		{
			// No header view is added, so position i is the index into items; adding a header
			// would shift every row by one.
			StoreInfo engineer = (StoreInfo)items.get(i);
			IntentHelper.startActivity(activity, EngineerDetailActivity.class, "engineer", engineer);
		}
	}

	@Override
	public void initViews(LayoutInflater layoutinflater)
	{
		// Builds the footer that initListView adds, and that showEmpty and showContent toggle.
		emptyView = layoutinflater.inflate(R.layout.nearengineer_empty_view, null);
	}
	
	
}
