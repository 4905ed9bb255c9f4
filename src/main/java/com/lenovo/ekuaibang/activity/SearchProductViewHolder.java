/*
 * Caches a product row's icon, name, price, subtitle, rating bar and detail views, so that a
 * reused row is bound without looking them up again. It also keeps the adapter that built it.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds the child views of one product row and is stored as the row's tag for reuse.
 */
final class SearchProductViewHolder
{

    public ImageView icon;
    public TextView name;
    public TextView price;
    public TextView subtitle;
    public RatingBar ratingBar;
    public TextView detail;
    final SearchProductListAdapter adapter;

    SearchProductViewHolder(SearchProductListAdapter productlistadapter2)
    {
        adapter = productlistadapter2;
    }
}
