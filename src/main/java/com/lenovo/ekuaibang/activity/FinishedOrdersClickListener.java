/*
 * Finishes FinishedOrdersActivity when its back button is tapped; any other clicked view is
 * ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

 final class FinishedOrdersClickListener implements
		View.OnClickListener{
	final  FinishedOrdersActivity activity;

	FinishedOrdersClickListener(FinishedOrdersActivity finishedordersactivity)
	{
		activity = finishedordersactivity;
	}

	public final void onClick(View view)
	{
		
			if (view ==activity.backButton)
				activity.finish();
	}
}
