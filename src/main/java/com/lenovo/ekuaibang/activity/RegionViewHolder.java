/*
 * Views of one region row, cached in the row's tag by AddressOptionAdapter.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

// 辅助类：地区列表项的视图
final class RegionViewHolder {
	TextView nameView;
	LinearLayout layout;
}
