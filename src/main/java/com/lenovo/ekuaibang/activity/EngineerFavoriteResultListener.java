/*
 * Applies the reply of a favorite or unfavorite request to the engineer detail screen. The
 * activity's favorited flag at reply time decides which request is being answered. A non-empty
 * reply counts as success: it flips the flag, swaps the button background and shows a toast. A
 * null or empty reply leaves the state unchanged and shows the other fixed toast.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.callback.ResultCallback;

final class EngineerFavoriteResultListener implements ResultCallback
{

	EngineerFavoriteResultListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onResult(String s)
	{
		if (!activity.favorited)
			if (!TextUtils.isEmpty(s))
			{
				activity.favorited = true;
				// Only the add path stores the reply as the favorite id; the remove path does not
				// touch favoriteId.
				activity.favoriteId = s;
				activity.favoriteButton.setBackgroundResource(R.drawable.collect_engineer_click);
				Toast.makeText(activity, "\u6536\u85CF\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(activity, "\u6536\u85CF\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
			}
		else
		if (!TextUtils.isEmpty(s))
		{
			activity.favorited = false;
			activity.favoriteButton.setBackgroundResource(R.drawable.collect_engineer_normal);
			Toast.makeText(activity, "\u53D6\u6D88\u6536\u85CF\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(activity, "\u53D6\u6D88\u6536\u85CF\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
		}
	}

	final EngineerDetailActivity activity;
}
