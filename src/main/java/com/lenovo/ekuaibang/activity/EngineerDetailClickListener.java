/*
 * Routes every click on the engineer detail screen by comparing the clicked view with the button
 * fields the activity holds. A match either finishes the activity, calls a method on it, or starts
 * another screen through IntentHelper with the current engineer under the key engineer. A view
 * matching no button is ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.image.IntentHelper;

final class EngineerDetailClickListener implements android.view.View.OnClickListener
{

	EngineerDetailClickListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onClick(View view)
	{
		// Views are matched by identity, so the activity's button fields must hold the very
		// instances this listener is attached to.
		if (view == activity.backButton)
			activity.finish();
		else if (view == activity.callButton)
			EngineerDetailActivity.callEngineer(activity);
		else if (view == activity.favoriteButton)
			activity.toggleFavorite();
		else if (view == activity.shareButton)
			EngineerDetailActivity.shareEngineer(activity);
		else if (view == activity.searchButton)
			IntentHelper.startActivity(activity, SearchActivity.class,
					"engineer", activity.engineer);
		else if (view == activity.mapButton)
			IntentHelper.startActivity(activity,
					SpecialEngineer$StationMapActivity.class, "engineer",
					activity.engineer);
		else if (view == activity.introButton)
			IntentHelper.startActivity(activity,
					EngineerDesActivity.class, "engineer", activity.engineer);
		else if (view == activity.stationButton)
			activity.openStation();
		else if (view == activity.slideButton)
			activity.slideCards();
	}

	final EngineerDetailActivity activity;
}
