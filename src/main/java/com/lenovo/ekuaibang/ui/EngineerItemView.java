/*
 * Builds one engineer list row from a layout, fills it from a StoreInfo and opens the engineer
 * detail screen when the row is tapped. The constructor inflates the row and looks up its child
 * views once. bind stores the StoreInfo and writes its fields into those views. onClick then hands
 * that same StoreInfo to EngineerDetailActivity as the "engineer" extra. A tap before any bind
 * does nothing, because onClick checks for a bound store first.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.EngineerDetailActivity;
import com.lenovo.ekuaibang.model.StoreInfo;

public final class EngineerItemView implements View.OnClickListener {
	private Context context;

	private View rootView;

	public TextView nameView; 

	public TextView serviceView;
	
	public TextView areaView; 

	public TextView detailView; 
	
	public ImageView avatar;
	
	public RatingBar ratingBar;

	public StoreInfo engineer;

	public EngineerItemView(Context context) {		
		this.context = context;
		
		// Inflated with no parent, so the row root's layout attributes from the XML are ignored;
		// whatever adds the row to a container must supply its layout params.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView = inflater.inflate(R.layout.engineer_listview_item_normal, null);
		this.rootView.setOnClickListener(this);

		this.avatar = (ImageView) this.rootView.findViewById(R.id.listitem_engineer_avatar_iv);
		this.nameView = (TextView) this.rootView.findViewById(R.id.listitem_engineer_name_tv);
		this.areaView = (TextView) this.rootView.findViewById(R.id.listitem_engineer_area_tv);
		this.serviceView = (TextView) this.rootView.findViewById(R.id.listitem_engineer_service_tv);
		this.detailView = (TextView) this.rootView.findViewById(R.id.listitem_engineer_detail_tv);
		this.ratingBar = (RatingBar) this.rootView.findViewById(R.id.listitem_engineer_comment_ratingbar);
	}

	public final View getRootView() {
		return this.rootView;
	}
	
	public final void setVisible(int visibility) {
		if (this.rootView != null) {
			this.rootView.setVisibility(visibility);
		}
	}

	/**
	 * The name view receives the telephone number and the area view the details title; serviceView
	 * and avatar are left untouched here.
	 */
	public final void bind(StoreInfo storeInfo) {
		this.engineer = storeInfo;
		
		this.nameView.setText(storeInfo.getTelephone());
		this.areaView.setText(storeInfo.getDetails().getTitle());
		this.detailView.setText(storeInfo.getDistanceText());
		this.ratingBar.setRating(Float.valueOf(storeInfo.getRating()));
	}

	@Override
	public final void onClick(View view) {
		if (engineer != null) {
			Intent intent = new Intent();
			intent.setClass(context, EngineerDetailActivity.class);
			intent.putExtra("engineer", engineer);
			this.context.startActivity(intent);
		}
	}
}
