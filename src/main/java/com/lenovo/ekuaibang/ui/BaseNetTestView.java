/*
 * Base for the gauge views: each constructor runs loadMetrics and then initResources, so resources
 * can use the metrics; computeBucket sorts a rate into doubling ranges.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseNetTestView extends View {
	
	public BaseNetTestView( Context context ) {
		super(context);
		// These calls run inside the super constructor, before the subclass's own field
		// initializers, which then overwrite any initialized field the calls set.
		this.loadMetrics();
		this.initResources();
	}
	
	public BaseNetTestView( Context context, AttributeSet attrs ) {
		super(context, attrs);
		this.loadMetrics();
		this.initResources();
	}
	
	public BaseNetTestView( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		this.loadMetrics();
		this.initResources();
	}
	
	protected abstract void loadMetrics();
	
	protected abstract void initResources();
	
	public static int computeBucket( float currentByte ) {
		int bucket = 64;
		int index = 1;
		int currByte = (int)currentByte;
		// 1000 passes 64, 128, 256 and 512 and stops at 1024, returning 5.
		while( currByte > bucket ) {
			bucket <<= 1;
			index++;
		}
		return index;
	}

}
