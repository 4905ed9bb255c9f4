/*
 * Applies an asynchronously loaded station image to the list row whose ImageView carries the
 * matching tag.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class StationIconCallback
    implements DrawableCallback
{

    final StationListAdapter adapter;

    StationIconCallback(StationListAdapter stationListAdapter)
    {
        adapter = stationListAdapter;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable, String tag)
    {
        // Rows are recycled, so the view is found by tag rather than held. If no attached row
        // still has this tag, the drawable is dropped.
        ImageView imageView = (ImageView)adapter.listView.findViewWithTag(tag);
        if(imageView != null)
            imageView.setImageDrawable(drawable);
    }
}
