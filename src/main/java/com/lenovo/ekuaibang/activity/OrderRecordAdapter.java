/*
 * Fills the nested action-record list of an order row from activity.detailItems, showing each
 * action's title and content. View holders are kept as row tags so recycled rows skip the view
 * lookups.
 */
package com.lenovo.ekuaibang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.OrderAction;

final class OrderRecordAdapter extends BaseAdapter {
    final UnFinishedOrderDetailActivity activity;

    OrderRecordAdapter(UnFinishedOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads activity.detailItems on every call rather than keeping its own copy, so the count
        // follows whatever list that field holds at the time of the call.
        return activity.detailItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        OrderRecordViewHolder holder;
        if (convertView == null) {
            // Each new row gets its own holder, and the holder is set as the row's tag so the else
            // branch below can recover it.
            holder = new OrderRecordViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_order_detail_2, null);
            TextView nameText = (TextView) convertView
                    .findViewById(R.id.record_name_text);
            TextView valueText = (TextView) convertView
                    .findViewById(R.id.value_text);
            holder.nameText = nameText;
            holder.valueText = valueText;
            convertView.setTag(holder);
        } else {
            holder = (OrderRecordViewHolder) convertView.getTag();
        }

        // Positions map directly onto detailItems, so position 0 shows the first recorded action.
        OrderAction record = (OrderAction) activity.detailItems.get(position);
        holder.nameText.setText(record.getTitle());
        holder.valueText.setText(record.getContent());

        return convertView;
    }

}
