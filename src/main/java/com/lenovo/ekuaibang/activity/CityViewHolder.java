/*
 * Caches a city row's name TextView so CityListAdapter.getView skips lookups on recycled rows.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

final class CityViewHolder
{
  final CityListAdapter owner;
  TextView nameView;

  private CityViewHolder(CityListAdapter citylistadapter)
  {
    this.owner = citylistadapter;
  }

  CityViewHolder(CityListAdapter citylistadapter, byte marker)
  {
    this(citylistadapter);
  }
}
