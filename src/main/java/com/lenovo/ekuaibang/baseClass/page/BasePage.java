/*
 * Base for a page that inflates its layout into rootView at construction and receives lifecycle
 * calls from a PageSwitcher; findViewById searches only within that root view.
 */
package com.lenovo.ekuaibang.baseClass.page;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePage {

	public Context context;
	public View rootView;

	public BasePage(Context context, int res) {
		super();
		this.context = context;
		this.rootView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(res, null);
	}

	public abstract void onCreate();

	public abstract void onActivityResult(int requestCode, Intent data);

	public final View findViewById(int res) {
		// Returns null when there is no root view.
		if (rootView != null) {
			return rootView.findViewById(res);
		}
		return null;
	}

	public abstract void onShow();

	public abstract void onHide();
	
	public abstract void onDestroy();

	public final View getRootView() {
		return rootView;
	}

}
