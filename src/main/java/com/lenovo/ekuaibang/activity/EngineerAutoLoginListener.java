/*
 * Connects an automatic login back to EngineerDetailActivity, so that a successful login triggers
 * the favourite-state query.
 */
package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.callback.LoginListener;

final class EngineerAutoLoginListener implements LoginListener
{

	EngineerAutoLoginListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	/**
	 * Reloads the detail only when login succeeded, and always returns false.
	 */
	public boolean onResult(boolean flag)
	{
		if (flag)
			activity.loadFavoriteState();
		return false;
	}

	/**
	 * The detail screen whose loadFavoriteState is called.
	 */
	final EngineerDetailActivity activity;
}
