package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.callback.LoginListener;

final class EngineerDetailCollapseListener implements LoginListener
{

	EngineerDetailCollapseListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	/**
	 * Reloads the detail only when login succeeded, and always returns false.
	 */
	public boolean onResult(boolean flag)
	{
		if (flag)
			activity.loadEngineerDetail();
		return false;
	}

	final EngineerDetailActivity activity;
}
