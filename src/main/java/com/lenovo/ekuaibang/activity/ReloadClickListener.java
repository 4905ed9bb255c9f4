/*
 * Shows the title bar's save button and makes a click on it call the activity's saveCity. bind
 * must run before any click can arrive, because it looks up the title bar and the button and
 * attaches this listener.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;

import com.lenovo.ekuaibang.R;

final class ReloadClickListener  implements View.OnClickListener{
  
  private Button reloadButton;
  private View container;
  final SelectCityActivity2 activity;

  private ReloadClickListener(SelectCityActivity2 activity2) {
    this.activity = activity2;
  }

  ReloadClickListener(SelectCityActivity2 activity2, byte marker) {
    this(activity2);
  }

  public final void bind() {
    this.container = activity.findViewById(R.id.titleBar);
    this.reloadButton = ((Button)this.container.findViewById(R.id.ekuaibang_title_bar_Btn_save));
    this.reloadButton.setVisibility(View.VISIBLE);
    this.reloadButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
      if(v.equals(v)) {
    	  activity.saveCity();
      }
  }
}
