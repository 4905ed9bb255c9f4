/*
 * Puts a loaded drawable straight into the engineer detail screen's engineer image view. The
 * string passed with it is ignored, so each delivery replaces that one image.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class EngineerImageCallback implements DrawableCallback
{

	EngineerImageCallback(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onDrawableLoaded(Drawable drawable, String s)
	{
		activity.engineerImage.setImageDrawable(drawable);
	}

	final EngineerDetailActivity activity;
}
