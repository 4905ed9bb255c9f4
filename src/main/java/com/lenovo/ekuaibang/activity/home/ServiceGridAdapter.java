/*
 * Fills the fragment's menu grid with four fixed service cells and opens the map search for the
 * chosen service. initGrid must run first: it finds the grid, installs this object as both adapter
 * and click listener, and gets the inflater that getView needs. Three parallel arrays give each
 * position its icon, title and description, and getCount follows the icon array, so all three must
 * keep the same length. The first measured cell also sets the height of the fragment's bottom
 * panel.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.EMapActivity;
import com.lenovo.ekuaibang.model.ServiceTypeHolder;

final class ServiceGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private LayoutInflater inflater;
    private int measuredCellHeight = 0;
    private int[] iconIds = new int[]{R.drawable.fu1_nav, R.drawable.fu2_nav, R.drawable.fu3_nav, R.drawable.fu4_nav};
    private String[] titles = new String[]{"电脑服务", "手机服务 ", "外设数码服务", "网络设备服务 "};
    private String[] descriptions = new String[]{"维修  优化  系统  软件", "刷机升级  备份  维修", "安装  调试  故障诊断", "无线设置  网络搭建"};
    final ServiceFragment activity;
    
    ServiceGridAdapter(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    /**
     * The type goes in as a string extra, so 22 is sent as "22", next to the search text.
     */
    private void openSearch(String searchKey, int type) {
        Intent intent = new Intent();
        intent.putExtra("key_searchKey", searchKey);
        intent.putExtra("key_typeProductKey", String.valueOf(type));
        intent.setClass(this.activity.context, EMapActivity.class);
        activity.context.startActivity(intent);
    }

    public final void initGrid() {
        this.activity.menuGrid = (GridView)this.activity.findViewById(R.id.menu_grid);
        this.activity.menuGrid.setAdapter(this);
        this.activity.menuGrid.setOnItemClickListener(this);
        this.inflater = (LayoutInflater) this.activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.iconIds.length;
    }

    /**
     * The item is just its position; the data is read from the arrays by index.
     */
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        int iconId;
        // A new cell is inflated and its holder kept in the tag, while a recycled cell takes its
        // holder from the tag; both branches refresh all three views for the new position.
        if (convertView == null) {
            // With a null parent, the root layout attributes of main_menu_item are not applied to
            // the cell.
            convertView = this.inflater.inflate(R.layout.main_menu_item, null);
            GridViewHolder holder = new GridViewHolder(this.activity);
            iconId = this.iconIds[position];
            holder.icon = (ImageView)convertView.findViewById(R.id.item_image);
            holder.title = (TextView)convertView.findViewById(R.id.item_title);
            holder.description = (TextView)convertView.findViewById(R.id.description);
            holder.icon.setImageResource(iconId);
            holder.title.setText(this.titles[position]);
            holder.description.setText(this.descriptions[position]);
            convertView.setTag(holder);
        } else {
            GridViewHolder holder = (GridViewHolder)convertView.getTag();
            iconId = this.iconIds[position];
            holder.icon.setImageResource(iconId);
            holder.title.setText(this.titles[position]);
            holder.description.setText(this.descriptions[position]);
        }
        // measuredCellHeight stays 0 until a cell has been measured, then holds its height, so
        // the block runs once. Example: root 1280 px and cell 300 px give 1280 - 2*300 = 680.
        int height = this.activity.getRootView().getHeight();
        // Once the first item has been measured, size the bottom panel to fill the space below two grid rows
        if (this.measuredCellHeight == 0 && height > 0 && convertView.getMeasuredHeight() > 0) {
            // If the root has not been laid out or the cell not yet measured, either value is 0,
            // the block is skipped, and it is tried again on a later getView call.
            int gridHeight = convertView.getMeasuredHeight();
            this.measuredCellHeight = convertView.getMeasuredHeight();
            // The new height is written into the panel's current params object; null params leave
            // the panel as it was.
            android.view.ViewGroup.LayoutParams layoutParams = this.activity.bottomPanel.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height - gridHeight * 2;
            }
        }
        return convertView;
    }

    /**
     * The title follows the position while the search follows the icon id, so reordering one array
     * without the others pairs a title with a different search. With the arrays as they are,
     * position 0 searches type 22, position 1 type 24, position 2 (third icon) type 23 and
     * position 3 (fourth icon) type 25.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        int iconId = this.iconIds[position];
        if (position == 0) {
            activity.TITLE = "电脑服务";
        } else if (position == 1) {
            activity.TITLE = "手机服务 ";
        } else if (position == 2) {
            activity.TITLE = "外设数码服务";
        } else if (position == 3) {
            activity.TITLE = "网络设备服务";
        }
        // ServiceTypeHolder.serviceName is a static field, so the chosen name stays set on that
        // class after the click.
        if (iconId == R.drawable.fu1_nav) {
            ServiceTypeHolder.serviceName = "电脑服务";
            openSearch("电脑服务", 22);
        } else if (iconId == R.drawable.fu2_nav) {
            ServiceTypeHolder.serviceName = "手机服务";
            openSearch("手机服务", 24);
        } else if (iconId == R.drawable.fu4_nav) {
            ServiceTypeHolder.serviceName = "网络设备服务";
            openSearch("网络设备服务", 25);
        } else if (iconId == R.drawable.fu3_nav) {
            ServiceTypeHolder.serviceName = "外设数码服务";
            openSearch("外设数码服务", 23);
        }
    }
}
