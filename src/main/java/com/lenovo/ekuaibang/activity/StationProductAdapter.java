/*
 * Binds the station's product list rows from activity.items, showing each product's image, name,
 * rating, price and monthly sales. Holders are reused through row tags. Images come from an
 * AsyncImageLoader, and StationProductImageCallback delivers late images by finding the row
 * through its URL tag in the activity's listView.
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
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.Product;

final class StationProductAdapter extends BaseAdapter {
    final StationDetailActivity activity;
    /**
     * The loader is created once per adapter, so its cached drawables are shared across all rows
     * of this list.
     */
    AsyncImageLoader imageLoader = null;

    public StationProductAdapter(StationDetailActivity activity) {
        this.activity = activity;
        this.imageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        // The count follows activity.items, which StationDetailLoadTask replaces before calling
        // notifyDataSetChanged.
        return activity.items.size();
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
        StationProductViewHolder holder;
        if (convertView == null) {
            // The holder is set as the new row's tag so recycled rows can reuse it.
            holder = new StationProductViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_station_product, null);
            ImageView productImage = (ImageView) convertView
                    .findViewById(R.id.image_station_product);
            TextView nameText = (TextView) convertView
                    .findViewById(R.id.text_station_product_name);
            RatingBar ratingBar = (RatingBar) convertView
                    .findViewById(R.id.score_text);
            TextView salesText = (TextView) convertView
                    .findViewById(R.id.sales_text);
            TextView priceText = (TextView) convertView
                    .findViewById(R.id.text_station_product_price);
            holder.productImage = productImage;
            holder.nameText = nameText;
            holder.ratingBar = ratingBar;
            holder.salesText = salesText;
            holder.priceText = priceText;
            convertView.setTag(holder);
        } else {
            holder = (StationProductViewHolder) convertView.getTag();
        }

        // 加载商品图片
        Product product = (Product) activity.items.get(position);
        String imageUrl = product.getImageUrl();
        // The URL tag lets the callback find this view later. When a recycled row gets a different
        // product's URL, a late image for the old URL finds no view.
        holder.productImage.setTag(imageUrl);
        Drawable cachedImage = imageLoader.getDrawable(imageUrl, "product/",
                product.getProductId(), new StationProductImageCallback(this));
        // When nothing is cached, the placeholder image is set, so a recycled row never keeps the
        // previous product's picture while the new one loads.
        if (cachedImage == null) {
            holder.productImage
                    .setImageResource(R.drawable.temporary_img_product);
        } else {
            holder.productImage.setImageDrawable(cachedImage);
        }

        holder.nameText.setText(product.getName());
        holder.ratingBar.setRating(Float.valueOf(product.getRating()));
        holder.priceText.setText("￥" + product.getPrice());
        // Sales are wrapped in fixed text, so a count of 12 shows as "月销量：12次".
        holder.salesText.setText("月销量：" + product.getSalesCount() + "次");
        return convertView;
    }
};
