/*
 * Maps taps on the settings menu list to actions by position: 0 and 5 start activities, 2 opens
 * feedback, 3 checks for updates, 4 offers phone or email contact, and 1 does nothing. It works
 * only through the owner's context, adapter, feedback agent and helper methods.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.activity.MoreAboutActivity;
import com.lenovo.ekuaibang.activity.SetActivity;

// 菜单点击事件监听器
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsPage owner;

	MenuItemClickListener(SettingsPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter is refreshed on every tap, before the position is checked, so even the no-op
		// item triggers it.
		owner.menuAdapter.notifyDataSetChanged();  
		if (position == 0) {
				Intent intent = new Intent(owner.context, SetActivity.class);
				owner.context.startActivity(intent);
		} else if (position == 1) {
			// this item has no action
		} else if (position == 2) {
			owner.feedbackAgent.startFeedbackActivity();
		} else if (position == 3) {
			owner.checkForUpdate();
		} else if (position == 4) {
			owner.contactPhoneOrEmail();
		} else if (position == 5) {
			Intent intent = new Intent(owner.context, MoreAboutActivity.class);
			owner.context.startActivity(intent);
		}
	}

}
