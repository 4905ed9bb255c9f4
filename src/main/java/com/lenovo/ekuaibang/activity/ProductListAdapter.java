/*
 * Binds the engineer detail screen's product list to rows of the product_list_item layout. The
 * count and each row's data come from activity.products, which must be non-null. Each row keeps
 * its views in a ProductViewHolder set as the view's tag. Images come through an AsyncImageLoader,
 * whose callbacks reach the row later through ProductImageCallback.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.image.AsyncImageLoader;

final class ProductListAdapter extends BaseAdapter
{

	public ProductListAdapter(EngineerDetailActivity engineerdetailactivity)
	{
		super();
		activity = engineerdetailactivity;
		imageLoader = null;
		// One loader is created per adapter and shared by all rows.
		imageLoader = new AsyncImageLoader();
	}

	public int getCount()
	{
		return activity.products.size();
	}

	public Object getItem(int i)
	{
		// getItem returns the position boxed as an Integer, not a product, so callers read
		// products from activity.products directly.
		return Integer.valueOf(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ProductViewHolder productviewholder;
		String s;
		Product product;
		// A null convertView inflates a new row and stores its child views in a holder. A recycled
		// view reuses the holder from its tag, so every view this adapter returns must carry one.
		if (view == null)
		{
			ProductViewHolder productviewholder2 = new ProductViewHolder(this);
			View view2 = LayoutInflater.from(activity).inflate(R.layout.product_list_item, null);
			ImageView imageview = (ImageView) view2.findViewById(R.id.itemIcon);
			TextView textview = (TextView) view2.findViewById(R.id.name);
			RatingBar ratingbar = (RatingBar) view2.findViewById(R.id.evaluate);
			TextView textview1 = (TextView) view2.findViewById(R.id.sales);
			TextView textview2 = (TextView) view2.findViewById(R.id.price);
			productviewholder2.imageView = imageview;
			productviewholder2.nameView = textview;
			productviewholder2.ratingBar = ratingbar;
			productviewholder2.salesView = textview1;
			productviewholder2.priceView = textview2;
			view2.setTag(productviewholder2);
			view = view2;
			productviewholder = productviewholder2;
		} else
		{
			productviewholder = (ProductViewHolder) view.getTag();
		}
		product = (Product) activity.products.get(i);
		s = product.getImageUrl();
		// The URL tag lets ProductImageCallback find this row when the image arrives. Retagging a
		// reused row means a late load for its previous product no longer matches it.
		productviewholder.imageView.setTag(s);
		Drawable drawable = imageLoader.getDrawable(s, "product/",
				product.getProductId(), new ProductImageCallback(this));
		// When the loader returns null, the row shows the placeholder resource; any later delivery
		// arrives through the callback.
		if (drawable == null)
			productviewholder.imageView.setImageResource(R.drawable.engineer_station_img_bg);
		else
			productviewholder.imageView.setImageDrawable(drawable);
		productviewholder.nameView.setText(product.getName());
		productviewholder.ratingBar.setRating(Float.valueOf(
				product.getRating()).floatValue());
		// The price and sales texts are built by appending the product values to fixed prefixes,
		// with a fixed suffix after the sales count.
		productviewholder.priceView.setText((new StringBuilder("\uFFE5"))
				.append(product.getPrice()).toString());
		productviewholder.salesView.setText((new StringBuilder(
				"\u6708\u9500\u91CF\uFF1A")).append(product.getSalesCount())
				.append("\u6B21").toString());
		return view;
	}

	final EngineerDetailActivity activity;
	AsyncImageLoader imageLoader;
}
