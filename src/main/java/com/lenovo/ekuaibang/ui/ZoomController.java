/*
 * Wires a map's zoom-in and zoom-out image buttons to a MapController; each constructor sets a
 * starting zoom level, and bindButtons must be called before clicks reach onClick.
 */
package com.lenovo.ekuaibang.ui;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.MapController;
import com.lenovo.ekuaibang.R;

/**
 * 
 * 用于处理地图放大，缩小按钮显示和动作的
 * 
 *
 */
public final class ZoomController implements View.OnClickListener {
	private MapController mapController;
	private View container;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;

	public ZoomController(MapController mapController, View container) {
		this.mapController = mapController;
		this.container = container;
		this.mapController.setZoom(12);
	}

	/**
	 * The byte argument only selects this overload, which starts at zoom 14 instead of 12.
	 */
	public ZoomController(MapController mapController, View container, byte useless) {
		this.mapController = mapController;
		this.container = container;
		this.mapController.setZoom(14);
	}

	public final void bindButtons() {
		this.zoomInButton = (ImageView) this.container.findViewById(R.id.zoom_activity_map_zoomin_ib);
		this.zoomInButton.setOnClickListener(this);
		this.zoomOutButton = (ImageView) this.container.findViewById(R.id.zoom_activity_map_zoomout_ib);
		this.zoomOutButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// A click on any other view is ignored.
		if (view.equals(this.zoomInButton)) {
			this.mapController.zoomIn();
		} else if (view.equals(this.zoomOutButton)) {
			this.mapController.zoomOut();
		}
	}
}
