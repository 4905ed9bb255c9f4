/*
 * Sets the engineer detail screen's favorite state from a lookup reply, with no toast. A non-empty
 * reply marks the engineer favorited, stores the reply as favoriteId and shows the clicked image.
 * A null or empty reply clears the flag and shows the normal image.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.callback.StringCallback;

final class EngineerFavoriteStateListener implements StringCallback
{

	EngineerFavoriteStateListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onResult(String s)
	{
		if (!TextUtils.isEmpty(s))
		{
			activity.favorited = true;
			activity.favoriteId = s;
			activity.favoriteButton.setBackgroundResource(R.drawable.collect_engineer_click);
		}
		else
		{
			activity.favorited = false;
			activity.favoriteButton.setBackgroundResource(R.drawable.collect_engineer_normal);
		}
	}

	final EngineerDetailActivity activity;
}
