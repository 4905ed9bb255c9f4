package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.view.ViewGroup;

import com.lenovo.ekuaibang.activity.home.PayPublishFragment;
import com.lenovo.ekuaibang.activity.home.ServiceFragment;
import com.lenovo.ekuaibang.activity.home.SettingsPage;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.baseClass.page.BasePage;
import com.lenovo.ekuaibang.baseClass.page.PageSwitcher;

/**
 * Each tab page is built on first request and reused afterwards, so a page keeps its state across
 * tab switches. First is UserCenterPage, second SettingsPage, third ServiceFragment and fourth
 * PayPublishFragment.
 */
final class MainTabFactory extends PageSwitcher {
	final MainActivity activity;
	private SettingsPage secondTab;
	private PayPublishFragment fourthTab;
	private ServiceFragment thirdTab;
	UserCenterPage firstTab;

	 public MainTabFactory(MainActivity mainactivity, Context context, ViewGroup viewgroup)
	    {
	        super(context, viewgroup);
	        activity = mainactivity; 
	    }

	    public final BasePage getFirstTab()
	    {
	        if(firstTab==null)
	        	firstTab=new UserCenterPage(activity);
	        return firstTab;
	    }

	    public final BasePage getSecondTab()
	    { 
	        if(secondTab==null)
	        	secondTab=new SettingsPage(activity);
	        return secondTab;
	    }

	    public final BasePage getThirdTab()
	    {
	        if(thirdTab==null)
	        	thirdTab=new ServiceFragment(activity);
	        return thirdTab;
	    }

	    public final BasePage getFourthTab()
	    {
	        if(fourthTab==null)
	        	fourthTab=new PayPublishFragment(activity);
	        return fourthTab;
	    }
}
