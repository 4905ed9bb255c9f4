/*
 * Decodes cached images from the picture folders built by PicStorage, and keeps screen metrics in
 * static fields read from an Activity. Both load methods append fileSuffix to the file name, so a
 * suffix set here applies to every later load.
 */
package com.lenovo.ekuaibang.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

public final class DisplayHelper {
	public static String fileSuffix = "";

	/**
	 * Reads from the user picture folder. BitmapFactory.decodeFile returns null when the file is
	 * missing or cannot be decoded.
	 */
	public static Bitmap loadBitmap(final String fileName) {
        String imagePath = PicStorage.getUserPicDir() + fileName + fileSuffix;
		return BitmapFactory.decodeFile(imagePath);
	}

	/**
	 * Works like loadBitmap but reads from the given subfolder under the picture root. subDir
	 * needs a trailing slash because the file name is appended directly.
	 */
	public static Drawable loadDrawable(final String subDir, final String fileName) {
        String imagePath = PicStorage.getPicPath(subDir) + fileName + fileSuffix;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        return BitmapUtil.toDrawable(bitmap);
	}

	public static float density;
	public static int screenWidth;
	public static int screenHeight;
	public static int densityDpi;

	// 获取屏幕的宽、高 dpi(每英寸的像素)
	public static void readScreenMetrics(final Activity activity) {
		// Metrics are read only while width or height is still zero, so later calls reuse the
		// first Activity's values.
		if(screenWidth == 0 || screenHeight == 0) {
			DisplayMetrics outMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			screenWidth = outMetrics.widthPixels;
			screenHeight = outMetrics.heightPixels;
			density = outMetrics.density;
			densityDpi = outMetrics.densityDpi;
		}
        Log.v("outMetrics-宽=", String.valueOf(screenWidth));
        Log.v("outMetrics-高=", String.valueOf(screenHeight));
        Log.v("outMetrics-density=", String.valueOf(density));
        Log.v("outMetrics-densityDpi=", String.valueOf(densityDpi));
        double diagonalSquared = Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2);
        double diagonalPx = Math.sqrt(diagonalSquared);
        // The diagonal in inches is pixels divided by dots per inch. For example, 1080 by 1920 at
        // 480 dpi gives about 2203 px, or 4.59 inches.
        double diagonalInches = diagonalPx/densityDpi;
        Log.v("outMetrics-尺寸=", String.valueOf(diagonalInches));
	}
}
