/*
 * Holds the child views of one engineer row as public fields and has no behaviour; whoever builds
 * the row assigns them.
 */
package com.lenovo.ekuaibang.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class EngineerViewHolder {
	public TextView status;
	public TextView subtitle;
	public ImageView avatar;
	public TextView name;
	public TextView detail;
	public ImageView icon;
	public RatingBar ratingBar;
}
