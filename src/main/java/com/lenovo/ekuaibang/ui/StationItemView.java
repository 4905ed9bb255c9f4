/*
 * Row view for one station. The constructor inflates the station item layout, keeps its child
 * views in public fields and makes the whole row clickable. setStation copies a StationInfo's
 * name, address, status and rating into those views and keeps the station. A later tap on the row
 * then starts StationDetailActivity with that station as the "station" extra. Until setStation is
 * called, a tap does nothing.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.StationDetailActivity;
import com.lenovo.ekuaibang.model.StationInfo;

public final class StationItemView implements OnClickListener {
    private View rootView;
    private Context context;

    public ImageView icon;
    public TextView nameView;
    public TextView addressView;
    public TextView infoView;
    public TextView statusView;
    public RatingBar ratingBar;

    public StationInfo station;

    public StationItemView(Context context) {
        this.context = context;

        LayoutInflater layoutInflater
            = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must add getView() to a container, and layout
        // params on the XML root are not applied.
        rootView = layoutInflater.inflate(R.layout.station_item_layout, null);
        rootView.setOnClickListener(this);

        icon = (ImageView) rootView.findViewById(R.id.station_icon);
        nameView = (TextView) rootView.findViewById(R.id.station_name);
        addressView = (TextView) rootView.findViewById(R.id.station_address);
        infoView = (TextView) rootView.findViewById(R.id.station_info);
        statusView = (TextView) rootView.findViewById(R.id.station_status);
        ratingBar = (RatingBar) rootView.findViewById(R.id.station_rating);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setVisible(int visible) {
        if (rootView != null) {
            rootView.setVisibility(visible);
        }
    }

    /**
     * Expects a non-null station. A rating text that is not a number makes Float.valueOf throw
     * NumberFormatException, while "4.5" sets the bar to 4.5.
     */
    public void setStation(StationInfo station) {
        this.station = station;
        nameView.setText(station.name);
        addressView.setText(station.address);
        statusView.setText(station.status);
        // A station without a rating leaves the bar as it is.
        if (!TextUtils.isEmpty(station.rating))
            ratingBar.setRating(Float.valueOf(station.rating));
    }

    @Override
    public void onClick(View v) {
        if (station != null) {
            Intent intent = new Intent();
            intent.setClass(context, StationDetailActivity.class);
            // Passes the station object itself as an extra, so StationInfo must be Serializable or
            // Parcelable.
            intent.putExtra("station", station);
            context.startActivity(intent);
        }
    }

}
