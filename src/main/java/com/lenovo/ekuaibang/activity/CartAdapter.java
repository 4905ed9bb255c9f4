/*
 * Binds each entry of activity.items to a cart_row view, reusing recycled rows through a
 * CartViewHolder kept as the view tag. How a row looks depends on editMode and checkedItems. In
 * edit mode a checked row slides in its edit panel, fills the remark field with the quantity and
 * records its product id in activity.cartId. Outside edit mode a checked row only gets the
 * selected background. Images come from AsyncImageLoader, and CartImageCallback later fills the
 * row found by its URL tag when the drawable is not returned at once.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.Product;

/**
 * Rows come from activity.items. Row state is read from checkedItems, keyed by position, and from
 * editMode.
 */
final class CartAdapter extends BaseAdapter {
	/** The outer instance. */
    final ShoppingCartListActivity activity;

	/** The image loader. */
	AsyncImageLoader imageLoader = null;

	/**
	 * Instantiates a new cart adapter.
	 * 
	 * @param owner The outer instance.
	 */
	public CartAdapter(final ShoppingCartListActivity owner) {
		activity = owner;
		imageLoader = new AsyncImageLoader();
	}
	
	/**
	 * Gets the count.
	 * 
	 * @return the count
	 */
	@Override
	public final int getCount() {
		return activity.items.size();
	}

	/**
	 * Gets the item.
	 * 
	 * @param position the position
	 * 
	 * @return the item
	 */
	@Override
	public final Object getItem(final int position) {
		// Returns the position, not the Product; code that needs the product reads activity.items
		// by position, as CartButtonListener does.
		return position;
	}

	/**
	 * Gets the item id.
	 * 
	 * @param position the position
	 * 
	 * @return the item id
	 */
	@Override
	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * Gets the view.
	 * 
	 * @param position the position
	 * @param convertView the convert view
	 * @param parent the parent
	 * 
	 * @return the view
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		CartViewHolder holder = null;
		View view = convertView;

		String imageUrl = null;
		Drawable drawable = null;
		
		// 装载行容器视图。
		if (view == null) {
			holder = new CartViewHolder(activity);

			view = LayoutInflater.from(activity).inflate(R.layout.cart_row, null);

			LinearLayout selectLayout = (LinearLayout)view.findViewById(R.id.selectLayout);
			LinearLayout editLayout = (LinearLayout)view.findViewById(R.id.editLayout);
			LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.contentLayout);
			TextView nameView = (TextView)view.findViewById(R.id.nameView);
			ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
			TextView quantityView = (TextView)view.findViewById(R.id.quantityView);
			TextView specView = (TextView)view.findViewById(R.id.specView);
			TextView priceView = (TextView)view.findViewById(R.id.priceView);
			TextView subtotalView = (TextView)view.findViewById(R.id.subtotalView);
			EditText remarkEdit = (EditText)view.findViewById(R.id.remarkEdit);
			// Listeners are attached only when a row is first inflated, so a recycled row keeps
			// the focus listener bound to its own EditText.
			remarkEdit.setOnFocusChangeListener(
					new CartRemarkFocusListener(this, remarkEdit));
			Button remarkButton = (Button)view.findViewById(R.id.remarkButton);

			holder.contentLayout = contentLayout;
			holder.selectLayout = selectLayout;
			holder.editLayout = editLayout;
			holder.nameView = nameView;
			holder.imageView = imageView;
			holder.quantityView = quantityView;
			holder.specView = specView;
			holder.priceView = priceView;
			holder.subtotalView = subtotalView;
			holder.remarkEdit = remarkEdit;
			holder.remarkButton = remarkButton;

			view.setTag(holder);
		} else {
			holder = (CartViewHolder)view.getTag();
		}

		Product cartItem = activity.items.get(position);
		
		if (activity.editMode) {
			holder.selectLayout.setBackgroundResource(R.drawable.list_row_normal);
			// A position with no entry counts as unchecked. Entries are keyed by position, which
			// is why CartLoadTask clears them when it replaces items.
			if (activity.checkedItems.containsKey(position)) {
				boolean checked = activity.checkedItems.get(position);
				if (checked) {					
					Animation slideAnimation = AnimationUtils.loadAnimation(
							activity, R.anim.slide_right_from_left_in);
					holder.contentLayout.startAnimation(slideAnimation);
					holder.editLayout.setVisibility(View.VISIBLE);
					holder.remarkEdit.setText(cartItem.getQuantity());
					// Every checked row bound in edit mode overwrites cartId, so after a redraw it
					// holds the product id of the last such row bound; CartActionTask sends this
					// id.
					activity.cartId = cartItem.getProductId();
					// A new listener is set on each bind; it sets checkedCount to 2, so
					// CartActionTask sends its request instead of returning "OK" locally.
					holder.remarkButton.setOnClickListener(
							new CartRetryClickListener(this));
				} else {
					holder.editLayout.setVisibility(View.GONE);
				}
			} else {
				holder.editLayout.setVisibility(View.GONE);
			}
		} else {
			holder.editLayout.setVisibility(View.GONE);
			if (activity.checkedItems.containsKey(position)) {
				boolean checked = activity.checkedItems.get(position);
				if (checked) {
					holder.selectLayout.setBackgroundResource(R.drawable.list_row_selected);
				} else {
					holder.selectLayout.setBackgroundResource(R.drawable.list_row_normal);	
				}
			} else {
				holder.selectLayout.setBackgroundResource(R.drawable.list_row_normal);
			}
		}
		
		holder.nameView.setText(cartItem.getName());

		imageUrl = cartItem.getImageUrl();
		// Tagging before the load lets CartImageCallback find this ImageView by URL once the
		// drawable arrives; after recycling, the tag holds the new item's URL.
		holder.imageView.setTag(imageUrl);
		drawable = imageLoader.getDrawable(imageUrl, "product/", 
				cartItem.getProductId(), new CartImageCallback(this));
		// When getDrawable returns null the ImageView is left unchanged, so a recycled row keeps
		// its previous image until CartImageCallback sets one.
		if (drawable != null) {
			holder.imageView.setImageDrawable(drawable);
		}
		
		holder.priceView.setText("￥" + cartItem.getPrice());
		holder.quantityView.setText(cartItem.getQuantity());
		holder.specView.setText(cartItem.getSpec());

		// Price and quantity must parse as decimals or Double.valueOf throws
		// NumberFormatException. For example, price "12.5" and quantity "2" give 25.0, shown as
		// "￥25.0".
		double price = Double.valueOf(cartItem.getPrice());
		double quantity = Double.valueOf(cartItem.getQuantity());
		double itemTotal = price * quantity;
		holder.subtotalView.setText("￥" + String.valueOf(itemTotal));
		
		// 重设行的左右内边距。
		holder.selectLayout.setPadding(20, 0, 20, 0);

		return view;
	}
	
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
