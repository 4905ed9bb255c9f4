/*
 * Drives the three-level region picker, where pendingIndex 0, 1 and 2 mark whether a click picks a
 * province, a city or a district. Each pick records that level's code and appends its name to
 * selectedRegion. For the first two levels it also loads the children of the chosen item into the
 * same list.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.AdapterView;

final class SetShippingAddressItemClickListener implements AdapterView.OnItemClickListener {

	final SetShippingAddressActivity activity;
	
	SetShippingAddressItemClickListener(SetShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		// The clicked row is highlighted at once; LoadRegionsTask sets selectedIndex back to -1
		// when the next level arrives.
		activity.selectedIndex = index;
		activity.listAdapter.notifyDataSetChanged();
		// 省份
		if (activity.pendingIndex == 0) {
			activity.addressAdapter = activity.items.get(index);
			activity.provinceCode = activity.addressAdapter.getId();
			activity.selectedRegion = activity.selectedRegion + activity.addressAdapter.getName();
			// getId() of the chosen item becomes the key for the next level's request.
			activity.pendingKey = activity.addressAdapter.getId();
			activity.pendingIndex = 1;
			new LoadRegionsTask(activity).execute();
		}
		// 市
		else if (activity.pendingIndex == 1) {
			activity.addressAdapter = activity.items.get(index);
			activity.cityCode = activity.addressAdapter.getId();
			activity.selectedRegion = activity.selectedRegion + activity.addressAdapter.getName();
			activity.pendingKey = activity.addressAdapter.getId();
			activity.pendingIndex = 2;
			new LoadRegionsTask(activity).execute();
		}
		// 镇
		else if (activity.pendingIndex == 2) {
			activity.addressAdapter = activity.items.get(index);
			activity.selectedRegion = activity.selectedRegion + activity.addressAdapter.getName();
			// Names are appended with no separator, so picks A, B and C display as ABC.
			activity.regionView.setText(activity.selectedRegion);
			activity.districtCode = activity.addressAdapter.getId();
			// pendingIndex returns to 0, so the following pick starts again at the province level.
			activity.pendingIndex = 0;
			new LoadRegionsTask(activity).execute();
			activity.dialog.dismiss();
		}
	}
}
