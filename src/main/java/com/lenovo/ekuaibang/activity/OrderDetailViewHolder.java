/*
 * Holds the views of one order detail row so that OrderDetailAdapter can rebind a recycled row
 * without looking its views up again.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

final class OrderDetailViewHolder {
    /**
     * These are filled only when the row is inflated with orderStatus "0" and otherwise stay null.
     * OrderDetailAdapter relies on that through its null check on remarkText.
     */
    public ImageView productImage;
    public TextView productName;
    public TextView productPrice;
    public TextView toggleText;
    public RelativeLayout toggleLayout;
    public ImageButton toggleButton;
    public RelativeLayout productLayout;
    public LinearLayout actionLayout;
    public TextView productSpec;
    public TextView remarkText;
    public TextView serviceLabel;
    public LinearLayout expandLayout;

    /**
     * extraText and the price table fields are filled only for status "1". dealTimeText is filled
     * for every row.
     */
    public TextView extraText;
    public TextView dealTimeText;
    public TableLayout priceTable;
    public TextView firstProductName;
    public TextView totalPriceText;
    public TextView payTypeText;
    public TextView payStatusText;

    /**
     * These are filled for every row whatever the order status.
     */
    public TextView timeText;
    public TextView addressText;
    public ImageView engineerImage;
    public TextView engineerName;
    public TextView contactText;
    public TextView phoneText;

    public ListView commentList;
    final UnFinishedOrderDetailActivity activity;

    OrderDetailViewHolder(UnFinishedOrderDetailActivity activity){
        this.activity = activity;
    }
}
