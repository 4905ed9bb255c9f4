/*
 * Opens ProductShowActivity with the tapped product as the "product" extra.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.Product;

final class StationProductClickListener implements AdapterView.OnItemClickListener {
    final StationDetailActivity activity;

    StationProductClickListener(StationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The list position is shifted down by one before indexing items, so a tap at position 1
        // opens items index 0.
        Product product = (Product) activity.items.get(position - 1);
        Intent intent = new Intent(activity, ProductShowActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

}
