package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds the child views of one product row and is stored as the row's tag for reuse.
 */
final class ProductViewHolder2
{

    public ImageView icon;
    public TextView name;
    public TextView price;
    public TextView subtitle;
    public RatingBar ratingBar;
    public TextView detail;
    final ProductListAdapter2 adapter;

    ProductViewHolder2(ProductListAdapter2 productlistadapter2)
    {
        adapter = productlistadapter2;
    }
}
