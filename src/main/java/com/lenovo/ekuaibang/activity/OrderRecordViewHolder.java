/*
 * Caches the title and value text views of one action-record row for OrderRecordAdapter.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

final class OrderRecordViewHolder {
    public TextView nameText;
    public TextView valueText;
    final UnFinishedOrderDetailActivity activity;

    OrderRecordViewHolder(UnFinishedOrderDetailActivity activity){
        this.activity = activity;
    }
}
