/*
 * A GridView that reports the full height of all its rows, so an enclosing ScrollView does the
 * scrolling.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 处理在ScrollView里面的GridView */
public class GridInScrollView extends GridView {
	
    public GridInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        // Shifting right by two keeps the size within the bits MeasureSpec leaves beside the mode.
        int spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, spec);
    }
}
