/*
 * Binds the activity's collects list to the favorites ListView rows and reads favoriteType again
 * on every getView call. One AsyncImageLoader is shared by all rows. Each icon is tagged with its
 * image key before the request, so a drawable that is already available is set at once, and a
 * callback can later find the icon by that key. Rows are inflated only when no recycled view is
 * offered, and they are reused through a CollectItemViewHolder stored as the view's tag.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.DeliveryInfo;
import com.lenovo.ekuaibang.model.ProductItem;
import com.lenovo.ekuaibang.model.ShopInfo;

/**
 * Shows the favorites list. What a row holds depends on favoriteType: 1 DeliveryInfo, 2 ShopInfo, 3
 * ProductItem, and each row is cast to match.
 */
final class CollectListAdapter extends BaseAdapter {
	final ShopCollectListActivity activity;
	AsyncImageLoader mImageLoader = null;

	public CollectListAdapter(ShopCollectListActivity context) {
		activity = context;
		mImageLoader = new AsyncImageLoader();
	}

	@Override
	public final int getCount() {
		// The count follows whatever list collects points to now, so the load task must call
		// notifyDataSetChanged after it replaces or clears that list.
		return activity.collects.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		CollectItemViewHolder holder = null;

		// A null convertView means there is no recycled row, so a row is inflated and its views
		// are cached; otherwise the holder comes back from the tag.
		if (convertView == null) {
			holder = new CollectItemViewHolder(activity);

			convertView = LayoutInflater.from(activity).inflate(R.layout.collect_item, null);

			ImageView iconView = (ImageView) convertView.findViewById(R.id.shop_collect_item_icon);
			TextView nameView = (TextView) convertView.findViewById(R.id.shop_collect_item_name);
			TextView detailView = (TextView) convertView.findViewById(R.id.shop_collect_item_detail);

			holder.icon = iconView;
			holder.nameView = nameView;
			holder.detailView = detailView;

			convertView.setTag(holder);
		} else {
			holder = (CollectItemViewHolder) convertView.getTag();
		}

		if (activity.favoriteType == 1) {
			DeliveryInfo info = (DeliveryInfo) activity.collects.get(position);

			String id = info.getRemark();

			holder.icon.setTag(id);
			Drawable d = mImageLoader.getDrawable(id, "engineer/", info.getDeliveryTime(), new CollectEngineerImageCallback(
					this));

			// Null means the image is not ready yet; a recycled icon keeps its old drawable until
			// a callback replaces it.
			if (d != null) {
				holder.icon.setImageDrawable(d);
			}

			holder.nameView.setText(info.getDeliveryDate());
			holder.detailView.setText(info.getPrice());
		} else if (activity.favoriteType == 2) {
			ShopInfo shop = (ShopInfo) activity.collects.get(position);

			String id = shop.getImageUrl();

			// StationImageCallback looks the icon up by this key, so if the row is recycled to
			// another shop, a late image for the old key finds no view and is dropped.
			holder.icon.setTag(id);
			Drawable d = mImageLoader.getDrawable(id, "station/", shop.getStationId(), new StationImageCallback(this));

			if (d != null) {
				holder.icon.setImageDrawable(d);
			}

			holder.nameView.setText(shop.getName());
			holder.detailView.setText(shop.getAddress());
		} else if (activity.favoriteType == 3) {
			ProductItem item = (ProductItem) activity.collects.get(position);

			String id = item.getImageUrl();

			holder.icon.setTag(id);
			Drawable d = mImageLoader.getDrawable(id, "product/", item.getProductId(), new CollectImageCallback(this));

			if (d != null) {
				holder.icon.setImageDrawable(d);
			}

			holder.nameView.setText(item.getName());
			holder.detailView.setText(item.getPrice());
		}

		return convertView;
	}
}
