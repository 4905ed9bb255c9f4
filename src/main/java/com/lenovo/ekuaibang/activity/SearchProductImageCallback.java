/*
 * SearchProductListAdapter.getView creates one of these for each bound row. The search runs in the
 * adapter's listView, which init sets, at the moment the image arrives. findViewWithTag compares
 * by equals, so s must equal the URL the icon was tagged with.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Delivers a loaded product image to whichever row still shows that URL.
 */
final class SearchProductImageCallback
    implements DrawableCallback
{

    final SearchProductListAdapter adapter;

    SearchProductImageCallback(SearchProductListAdapter productlistadapter2)
    {
        adapter = productlistadapter2;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable, String s)
    {
        // Finds the icon by its URL tag. If no visible row still carries that URL, the drawable is
        // dropped.
        ImageView imageview = (ImageView)adapter.listView.findViewWithTag(s);
        if(imageview != null)
            imageview.setImageDrawable(drawable);
    }
}
