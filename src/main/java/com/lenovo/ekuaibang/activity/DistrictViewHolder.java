/*
 * Stored as a district row's tag so DistrictListAdapter.getView can refill recycled rows; the byte
 * argument is unused.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

 final class DistrictViewHolder {
	    final DistrictListAdapter owner;
	    TextView nameView;
	    
	    private DistrictViewHolder(DistrictListAdapter districtlistadapter) {
	      super();
	      owner = districtlistadapter;
	    }

	    DistrictViewHolder(DistrictListAdapter districtlistadapter, byte marker) {
	      this(districtlistadapter);
	    }
	  }
