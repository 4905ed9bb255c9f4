/*
 * Holds the station search results and renders them in the map activity's station ListView. A
 * footer view is shown when the list is empty, and tapping it starts a new search. Results arrive
 * through addStations, which appends to or replaces the list and records the paging state.
 * requestStations asks the activity to search with its current sort key, sort type and distance,
 * and updateStatusText turns the result count into the status line and footer buttons.
 * setupListView attaches the footer that initViews inflates.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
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
import com.lenovo.ekuaibang.model.StationInfo;

import java.util.ArrayList;
import java.util.List;

final class StationListAdapter extends InflatingAdapter
    implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * Package-visible so StationIconCallback can find rows by tag; null until setupListView runs.
     */
    ListView listView;
    /**
     * Raw list of StationInfo objects; each element is cast to StationInfo when read, and
     * StationOverlay reads it in the same order.
     */
    private List stations;
    final EMapActivity activity;

    public StationListAdapter(EMapActivity mapActivity)
    {
        super(mapActivity);
        stations = new ArrayList();
        activity = mapActivity;
    }

    /**
     * Besides emptying the list, resets the inherited state and hides the empty footer.
     */
    private void clearStations()
    {
        stations.clear();
        initState();
        showContent();
    }

    /**
     * A null list is treated as empty, so the state still updates and the adapter still notifies.
     * With clear set, the old stations are removed first; otherwise the new page is appended after
     * them.
     */
    public final void addStations(List list, boolean clear, ListState listState)
    {
        if(list == null)
            list = new ArrayList();
        if(clear)
            clearStations();
        stations.addAll(list);
        super.updateState(listState);
        setState(listState);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return stations.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return i;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    public final List getStations()
    {
        return stations;
    }

    /**
     * View-holder pattern: the row layout is inflated and its children looked up only when no
     * recycled view is passed in.
     */
    @Override
    public final View getView(int i, View view, ViewGroup parent)
    {
        StationViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.station_list_item, null);
            holder = new StationViewHolder(this, (byte)0);
            holder.icon = (ImageView)view.findViewById(R.id.ListItem_station_photo);
            holder.arrowIcon = (ImageView)view.findViewById(R.id.ListItem_station_state);
            holder.ratingBar = (RatingBar)view.findViewById(R.id.ListItem_station_stars);
            holder.addressText = (TextView)view.findViewById(R.id.ListItem_station_textview_addr);
            holder.nameText = (TextView)view.findViewById(R.id.ListItem_station_textview_name);
            holder.regionText = (TextView)view.findViewById(R.id.ListItem_station_textview_region);
            holder.distanceText = (TextView)view.findViewById(R.id.distance);
            view.setTag(holder);
        }else{
            holder = (StationViewHolder)view.getTag();
        }
        StationInfo station = (StationInfo)stations.get(i);
        String imageUrl = station.getImageUrl();
        // The icon is tagged with its URL before loading so the callback can find this row. When
        // the image is not available yet, the recycled bitmap is cleared so another station's
        // picture does not show.
        holder.icon.setTag(imageUrl);
        Drawable drawable = activity.imageLoader.getDrawable(imageUrl, "station/", station.getId(), new StationIconCallback(this));
        if(drawable == null)
            holder.icon.setImageBitmap(null);
        else
            holder.icon.setImageDrawable(drawable);
        // A rating that is null or not a number falls back to the full five stars.
        try{
            float rating = Float.valueOf(station.getRating()).floatValue();
            holder.ratingBar.setRating(rating);
        }catch(Exception exception){
            holder.ratingBar.setRating(5F);
        }       
        holder.addressText.setText(station.getAddress());
        holder.nameText.setText(station.getName());
        holder.regionText.setText(station.county);
        holder.distanceText.setText(station.distance);
        return view;
    }

    public final void hideList()
    {
        listView.setVisibility(View.GONE);
    }

    public final void hideListView()
    {
        listView.setVisibility(View.GONE);
    }

    @Override
    public final void initViews(LayoutInflater layoutInflater)
    {
        emptyView = layoutInflater.inflate(R.layout.list_empty_view, null);
    }

    /**
     * isShown is false if the list or any of its ancestors is not visible.
     */
    public final boolean isListShown()
    {
        return listView.isShown();
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        // The footer sits at the position after the last station; tapping it retries the search
        // instead of opening details.
        if(!view.equals(emptyView)){
            StationInfo station = (StationInfo)stations.get(i);
            Intent intent = new Intent();
            intent.setClass(activity, StationDetailActivity.class);
            intent.putExtra("station", station);
            // The current product type key travels with the station to the detail screen.
            intent.putExtra("KEY_SERIAL_PRODUCT_TYPE", activity.productTypeLoader.typeProductKey);
            activity.startActivity(intent);
        }else{
            requestStations(true);
        }
    }

    /**
     * With clear false this does nothing.
     */
    public final void refreshStations(boolean clear)
    {
        if(clear){
            clearStations();
            notifyDataSetChanged();
        }
    }

    /**
     * A forced call always searches. Otherwise a search runs only when no stations are loaded, so
     * showing the list again with 10 stations already in it triggers nothing.
     */
    public final void requestStations(boolean force)
    {
        if(force)
            activity.searchStations(false, activity.sortTabListener.getSortKey(), activity.sortTabListener.sortType, activity.distanceBar.getSelectedValue());
        else
        if(stations.size() == 0)
            activity.searchStations(false, activity.sortTabListener.getSortKey(), activity.sortTabListener.sortType, activity.distanceBar.getSelectedValue());
    }

    /**
     * On older Android versions addFooterView must come before setAdapter, so this order matters.
     */
    public final void setupListView()
    {
        listView = (ListView)activity.findViewById(R.id.EMapActivity_listview_search_station);
        listView.addFooterView(emptyView);
        listView.setCacheColorHint(0);
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        showContent();
    }

    @Override
    public final void showContent()
    {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty()
    {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list, clears it if forced, then requests data. With force false, a list that
     * already has stations is kept and no search runs.
     */
    public final void showList(boolean force)
    {
        listView.setVisibility(View.VISIBLE);
        refreshStations(force);
        requestStations(force);
    }

    @Override
    public final void updateState(ListState listState)
    {
        super.updateState(listState);
    }

    /**
     * Does nothing unless the list is on screen. With zero stations, showFirst picks which footer
     * view appears and a fixed text is set. Otherwise the count is placed between two fixed
     * strings. The text is also kept in activity.statusMessage.
     */
    public final void updateStatusText(boolean showFirst)
    {
        if(listView.isShown())
        {
            if(stations.size() == 0)
            {
                if(showFirst)
                    activity.footerButtonsController.showFirstButton();
                else
                    activity.footerButtonsController.showSecondButton();
                activity.statusMessage = "\u60A8\u9644\u8FD1\u65E0\u670D\u52A1\u7AD9";
                activity.statusTextController.setStatus(activity.statusMessage);
            } else
            {
                activity.statusMessage = (new StringBuilder("\u60A8\u9644\u8FD1\u6709")).append(stations.size()).append("\u4E2A\u670D\u52A1\u7AD9").toString();
                activity.statusTextController.setStatus(activity.statusMessage);
            }
        }
    }
}
