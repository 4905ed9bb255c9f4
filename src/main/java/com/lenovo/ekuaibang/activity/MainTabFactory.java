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
 * tab switches: the profile page is UserCenterPage, more SettingsPage, nearby ServiceFragment and
 * publish PayPublishFragment.
 */
final class MainTabFactory extends PageSwitcher {
	final MainActivity activity;
	private SettingsPage secondTab;
	private PayPublishFragment fourthTab;
	private ServiceFragment thirdTab;
	UserCenterPage profilePage;
	/** True once showPage has given the page its onCreate; MainActivity clears it on pause. */
	boolean pageCreated;

	 public MainTabFactory(MainActivity mainactivity, Context context, ViewGroup viewgroup)
	    {
	        super(context, viewgroup);
	        activity = mainactivity; 
	    }

	    public final BasePage getProfilePage()
	    {
	        if(profilePage==null)
	        	profilePage=new UserCenterPage(activity);
	        return profilePage;
	    }

	    public final BasePage getMorePage()
	    { 
	        if(secondTab==null)
	        	secondTab=new SettingsPage(activity);
	        return secondTab;
	    }

	    public final BasePage getNearbyPage()
	    {
	        if(thirdTab==null)
	        	thirdTab=new ServiceFragment(activity);
	        return thirdTab;
	    }

	    public final BasePage getPublishPage()
	    {
	        if(fourthTab==null)
	        	fourthTab=new PayPublishFragment(activity);
	        return fourthTab;
	    }

	    /**
	     * Puts the page in the container; a page that was not showing also gets its onCreate.
	     */
	    public final void showPage(BasePage page)
	    {
	        if(switchTo(page))
	        {
	        	createCurrent();
	        	pageCreated = true;
	        }
	    }
}
