/*
 * Sets up the search bar on the sensor screen. bind fills the bar's title with the app name and
 * hides its search button while still attaching this listener to it. A click opens SearchActivity
 * only when it comes from that button, so nothing opens unless the button is made visible again.
 * bind must run first, or searchButton is null and no click matches.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.IntentHelper;

final class SearchBarClickListener  implements View.OnClickListener{
  
  private Button searchButton;
  private TextView titleView;
  private View container;
  final SensorActivity activity;

  SearchBarClickListener(SensorActivity activity2) {
    this.activity = activity2;
  }

  public final void bind() {
    this.container = activity.findViewById(R.id.sensor_hint_searchbar);
    this.titleView = (TextView)this.container.findViewById(R.id.searchbar_title);
    this.titleView.setText(activity.getString(R.string.app_name));
    this.searchButton = (Button)this.container.findViewById(R.id.searchbar_search);
    this.searchButton.setVisibility(View.GONE);
    this.searchButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
      if(v.equals(searchButton)) {
    	  IntentHelper.startActivity(activity, SearchActivity.class);
      }
  }
}
