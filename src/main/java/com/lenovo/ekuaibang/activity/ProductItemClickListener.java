/*
 * Opens the product screen for a tapped row of the engineer detail list. Before the product goes
 * into the intent under the key product, its engineer id is set to the engineer's address.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.Product;

final class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	ProductItemClickListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Positions are offset by one, so position 1 opens the first product in activity.products.
		Product product = (Product) activity.products.get(i - 1);
		product.setEngineerId(activity.engineer.getAddress());
		Intent intent = new Intent(activity, ProductShowActivity.class);
		intent.putExtra("product", product);
		activity.startActivity(intent);
	}

	final EngineerDetailActivity activity;
}
