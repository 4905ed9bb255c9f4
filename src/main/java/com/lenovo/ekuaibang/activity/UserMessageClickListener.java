package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;

final class UserMessageClickListener implements View.OnClickListener {

	final UserMessageActivity activity;

	UserMessageClickListener(UserMessageActivity paramUserMessageActivity) {
		this.activity = paramUserMessageActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == activity.backButton) {
			activity.finish();
		} else if (paramView == activity.layoutTwo) {

			// switchState is true while the section is expanded. Each click flips it and swaps the
			// arrow, the icon, the visibility of layoutOne and the divider.
			if (!activity.switchState) {
				activity.arrowView.setImageResource(R.drawable.collapse_arrow);
				activity.iconView.setVisibility(View.GONE);
				activity.layoutOne.setVisibility(View.VISIBLE);
				activity.divider.setVisibility(View.INVISIBLE);
				activity.switchState = true;
			} else {
				activity.arrowView.setImageResource(R.drawable.expand_arrow);
				activity.iconView.setVisibility(View.VISIBLE);
				activity.layoutOne.setVisibility(View.GONE);
				activity.divider.setVisibility(View.VISIBLE);
				activity.switchState = false;
			}
		}
	}
}
