/*
 * Shows one BasePage at a time in a container: switchTo destroys the previous page and installs
 * the new page's root view, and callers then invoke createCurrent and showCurrent to run its
 * onCreate and onShow.
 */
package com.lenovo.ekuaibang.baseClass.page;

import android.content.Context;
import android.view.ViewGroup;

public class PageSwitcher {

	protected Context context;
	protected ViewGroup container;
	private BasePage previous;
	private BasePage current;

	public PageSwitcher(Context context, ViewGroup container) {
		super();
		this.context = context;
		this.container = container;
	}

	public final boolean switchTo(BasePage page) {
		boolean needReturn = false;
		// A null page, or one equal to the current page, changes nothing and returns false.
		if (current == null || !current.equals(page)) {
			if (page != null) {
				previous = current;
				if (previous != null) {
					previous.onDestroy();
				}
				current = page;
				current.onHide();
				container.removeAllViews();
				container.addView(current.getRootView(), new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				needReturn = true;
			}
		}
		return needReturn;
	}
	
	public final void createCurrent() {
		if (current != null) {
			current.onCreate();
		}
	}

	public final void showCurrent() {
		if (current != null) {
			current.onShow();
		}
	}

	public final BasePage getCurrent() {
		return current;
	}
}
