/*
 * Unit conversion helper for layout sizes.
 */
package com.lenovo.ekuaibang.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public final class DensityUtil {

	/**
	 * Rounded to the nearest pixel, e.g. 42 dip is 63 px at density 1.5.
	 */
	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the truncating cast rounds: 10 dip at 1.33 gives 13.8, so 13.
		return (int) (dip * density + 0.5f);
	}
}
