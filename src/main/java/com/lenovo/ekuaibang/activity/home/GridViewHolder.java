/*
 * Caches one grid cell's icon, title and description views so ServiceGridAdapter can refill a
 * recycled cell without looking them up again.
 */
package com.lenovo.ekuaibang.activity.home;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView description;
    final ServiceFragment activity;
    
    GridViewHolder(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }
}
