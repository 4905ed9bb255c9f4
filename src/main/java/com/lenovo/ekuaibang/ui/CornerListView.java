/*
 * A ListView subclass whose only override, touch interception, hands the event straight to
 * ListView, so it behaves like a plain ListView.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CornerListView extends ListView {
	
	public CornerListView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public CornerListView( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}
	
	@Override
    public boolean onInterceptTouchEvent( MotionEvent ev ) {
    	return super.onInterceptTouchEvent(ev);
    }

}
