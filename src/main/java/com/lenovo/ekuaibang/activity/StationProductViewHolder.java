/*
 * Caches the image, name, sales, rating and price views of one station product row for
 * StationProductAdapter.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class StationProductViewHolder {
    public ImageView productImage;
    public TextView nameText;
    public TextView salesText;
    public RatingBar ratingBar;
    public TextView priceText;
    final StationProductAdapter adapter;

    StationProductViewHolder(StationProductAdapter adapter){
        this.adapter = adapter;
    }
}
