/*
 * Backs the nearby-engineer ListView: search replies are appended to one shared list of StoreInfo
 * rows, each row is drawn with its avatar, status icon, rating and texts, and a footer view is
 * attached whose visibility this adapter toggles. setUpList must run once, after initViews has
 * created the footer, before rows are drawn, because it wires the ListView and the inflater that
 * getView uses. The same list object goes to EngineerOverlay through getEngineers, so map marker i
 * and list row i are the same engineer. Row taps open the detail screen, while a footer tap starts
 * a new query.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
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
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.ui.EngineerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of nearby engineers. Also manages the list's footer
 * view; clicking the footer triggers a new request.
 * 
 * @see EngineerViewHolder
 */
final class EngineerListAdapter extends InflatingAdapter implements
        AdapterView.OnItemClickListener {

	/**
	 * Set in setUpList; AvatarLoadCallback searches this view for the ImageView whose tag matches
	 * a finished avatar load.
	 */
	ListView listView;
    
    /**
     * Raw list of StoreInfo; getEngineers hands out this same object, so the overlay and
     * onItemClick read these rows by index.
     */
    private List engineers = new ArrayList();
    final EMapActivity mapActivity;
    /**
     * Set in setUpList; getView inflates rows with it, so rows can only be drawn after setUpList.
     */
    private LayoutInflater inflater2;

    /**
     * Default constructor
     */
    public EngineerListAdapter(EMapActivity mapActivity) {
        super(mapActivity);
        this.mapActivity = mapActivity;

    }


    /** Clear current list and footer views */
    private void reset() {
        // Does not call notifyDataSetChanged; resetIfNeeded notifies right after, and addEngineers
        // notifies once it has appended.
        engineers.clear();
        initState();
        showContent();
    }

    /** Set actions on list and views */
    public final void setUpList() {
        inflater2 = (LayoutInflater)mapActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView = (ListView) mapActivity
                .findViewById(R.id.engineer_list);
        // The footer is added before setAdapter, which older ListView versions require; it is a
        // list row of its own that getCount does not count.
        listView.addFooterView(emptyView);
        // A transparent cache colour hint keeps the list background from being painted over with a
        // solid colour while scrolling.
        listView.setCacheColorHint(0x00);
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        
        // Footer is hidden initially
        showContent();
    }

    /**
     * Create list footer view inflating from layout resource
     */
    @Override
    public final void initViews(LayoutInflater inflater) {
        // Fills the base-class emptyView field used as the list footer; this must run before
        // setUpList adds it to the ListView.
        emptyView = inflater.inflate(R.layout.list_footer, null);
    }

    @Override
    public final void updateState(ListState state){
        super.updateState(state);
    }
    
    /**
     * Append engineers to internal list and notify data changes
     * 
     * @param list
     *            List of engineers
     * @param reset
     *            true - clear the list first
     */
    public final void addEngineers(List list, boolean reset, ListState state) {
        // A null page is treated as empty, so addAll below always gets a list.
        if (list == null) {
            list = new ArrayList();
        }

        if (reset) {
            // Clearing happens before the append, so reset=true leaves only this page; with
            // reset=false, 10 loaded rows plus a page of 10 give 20 rows.
            reset();
        }
        
        engineers.addAll(list);
        setState(state);
        // The same state goes to setState and to the base updateState, so both hold the reply's
        // page counters.
        super.updateState(state);
        
        notifyDataSetChanged();
    }

    public final void showList(boolean reload) {
        // The list becomes visible before any request, so updateStatusText, which runs only while
        // the list is shown, can write the result.
        listView.setVisibility(View.VISIBLE);
        resetIfNeeded(reload);
        requestEngineers(reload);
    }
    
    /**
     * Triggers a new query, always when reload is set, else only if the list
     * is empty
     */
    public final void requestEngineers(boolean reload) {
    	
    	// Both branches pass the current sort key, sort type and distance; the branches differ
    	// only in whether a query is made when rows are already loaded.
    	if (reload) {
            mapActivity.searchEngineers(false, mapActivity.sortTabListener.getSortKey(), mapActivity.sortTabListener.sortType, mapActivity.distanceBar.getSelectedValue());
    	} else {
    		// Without reload, a query is made only for an empty list; a list that already has rows
    		// is just shown again.
    		if (engineers.size() == 0) {
                mapActivity.searchEngineers(false, mapActivity.sortTabListener.getSortKey(), mapActivity.sortTabListener.sortType, mapActivity.distanceBar.getSelectedValue());
    		}
    	}
    }
    
    public final boolean isListShown() {
    	// isShown is false when this view or any ancestor is hidden, not only when hideList was
    	// called.
    	return listView.isShown();
    }

    public final void hideList() {
        listView.setVisibility(View.GONE);
    }
    
	public final void resetIfNeeded(boolean clear) {
        // Clears only when clear is true; false keeps the loaded rows so the next page is
        // appended.
        if (clear) {
            reset();
            // Notifying right away makes the list drop the old rows before the new reply arrives.
            notifyDataSetChanged();
        }
    }
 
    public final List getEngineers() {
		return engineers;
	}
    

    /**
     * Update status text with the number of engineers found, if the list is
     * shown
     */
    public final void updateStatusText(boolean scheduleRequest) {
        // Nothing is updated while the list is hidden, so the station tab's status text is not
        // overwritten.
        if (!listView.isShown())
            return;

        if (this.engineers.size() == 0) {
            if (scheduleRequest) {
            	// With no engineers, scheduleRequest picks which footer button appears: true shows
            	// the first, false the second.
            	mapActivity.footerButtonsController.showFirstButton();
            } else {
            	mapActivity.footerButtonsController.showSecondButton();
            }
            
            // The text is also kept on mapActivity.statusText, because TabSwitchListener puts it
            // back when the engineer tab is selected again.
            mapActivity.statusText = "您附近无工程师";
            mapActivity.statusTextController.setStatus(mapActivity.statusText);
        } else {
            // The count is put inside the message; 3 loaded rows give a message with 3 in it.
            String statusText = "您附近有" + this.engineers.size() + "名工程师";
            mapActivity.statusText = statusText;
            mapActivity.statusTextController.setStatus(mapActivity.statusText);
        }
    }

    /**
     * Show the empty view
     */
    @Override
    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the empty view
     */
    @Override
    public final void showContent() {
        // The footer stays attached to the list; only its visibility changes.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final int getCount() {
        // Counts engineers only; the ListView adds the footer row beyond this count itself.
        return engineers.size();
    }

    @Override
    public final Object getItem(int pos) {
        // Returns the position itself, not the engineer; callers read rows through getEngineers
        // instead.
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    /**
     * Inflates the row view, initialize engineer labels and engineer avatar
     * if needed
     * 
     * @see EngineerViewHolder
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup vg) {
        EngineerViewHolder holder;

        // First time initializing
        if (convertView == null) {
            // Holder pattern: views are looked up once per new row and kept in the row's tag for
            // reuse.
            holder = new EngineerViewHolder();
            convertView = inflater2.inflate(R.layout.fetch_result,
                    null);
            holder.avatar = (ImageView) convertView
            .findViewById(R.id.fetch_engineer_avatar);

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.engineer_list_status_icon);
            holder.ratingBar = (RatingBar) convertView
            .findViewById(R.id.engineer_list_rate);
            holder.subtitle =  (TextView) convertView
            .findViewById(R.id.engineer_list_area);
            holder.name = (TextView) convertView
                    .findViewById(R.id.engineer_list_name);
            
            holder.detail = (TextView) convertView
            .findViewById(R.id.engineer_list_detail);
            
            holder.status = (TextView) convertView
                    .findViewById(R.id.engineer_list_status);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder, so no findViewById calls are needed.
            holder = (EngineerViewHolder) convertView.getTag();
        }

        StoreInfo engineer = (StoreInfo) engineers.get(position);

        // Load engineer avatar async
        String englogo = engineer.getOpenTime();
        // The avatar's tag is set to this logo, so an earlier load meant for a recycled row no
        // longer finds this ImageView, and AvatarLoadCallback only updates rows that still show
        // that logo.
        holder.avatar.setTag(englogo);
        
        // A non-null result is shown now; null means the image arrives later through
        // AvatarLoadCallback.
        Drawable drawable = mapActivity.imageLoader
                .getDrawable(englogo, "engineer/",
                		engineer.getAddress(),
                        new AvatarLoadCallback(this));
        if (drawable == null) {
            // Clear until the avatar is loaded
            holder.avatar.setImageBitmap(null);
        } else {
            // When there is no drawable, the avatar is cleared so a recycled row does not keep the
            // previous engineer's image.
            holder.avatar.setImageDrawable(drawable);
        }

        // Three fixed status labels select the idle, busy and offline icons; any other label
        // leaves the icon the row already had.
        if(engineer.categoryName.equals("空闲")){
        	holder.icon.setImageResource(R.drawable.status_idle);
        }else if(engineer.categoryName.equals("忙碌")){  
        	holder.icon.setImageResource(R.drawable.status_busy);
        }else if(engineer.categoryName.equals("离线")){
        	holder.icon.setImageResource(R.drawable.status_offline);
        }

        // The rating is text; a value that is not a number makes Float.valueOf throw
        // NumberFormatException.
        float engineerStar = Float.valueOf(engineer.getRating());
        holder.ratingBar.setRating(engineerStar);
        String engineerArea=engineer.getDetails().getTitle();
        holder.subtitle.setText(engineerArea);
        holder.name.setText(engineer.getTelephone());
        holder.detail.setText("已服务" + engineer.getCloseTime() + "次");
        holder.status.setText(engineer.getDistanceText());

        return convertView;
    }

    /**
     * Click actions on listview
     * 
     * @see EngineerDetailActivity
     */
    @Override
	public final void onItemClick(AdapterView parent, View view, int row,
            long id) {
        // Footer view clicked
        if (view == emptyView) {
            // The footer row has no engineer behind it, so it is checked before engineers.get,
            // whose index would be past the end.
            requestEngineers(true);
        } else {
            Intent intent = new Intent();
            intent.setClass(mapActivity, EngineerDetailActivity.class);
            
            intent.putExtra("engineer",
                    (StoreInfo) engineers.get(row));
            
            // The product type key read from the starting intent goes along to the detail screen.
            intent.putExtra("KEY_SERIAL_PRODUCT_TYPE", mapActivity.productTypeLoader.typeProductKey);
            mapActivity.startActivity(intent);
        }
    }
}
