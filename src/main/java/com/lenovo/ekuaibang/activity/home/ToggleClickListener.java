package com.lenovo.ekuaibang.activity.home;

import android.view.View;

/**
 * Only scanButton reacts. A visible menu grid switches to the tool grid, otherwise the menu grid
 * comes back with its entrance animations.
 */
final class ToggleClickListener implements View.OnClickListener {
    final ServiceFragment activity;
    
    ToggleClickListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onClick(View v) {
        if (v == this.activity.scanButton) {
            if(this.activity.menuGrid.getVisibility() == View.VISIBLE) {//shows
                this.activity.showToolGrid();
            } else {
                this.activity.showMenuGrid();
            }
        }
    }
}
