/*
 * Switches the main screen between its four bottom tabs. Each accepted click records the old and
 * new tab and swaps their look. It then sets the title text and buttons through the activity's
 * MainTabBar and shows the matching page through its page manager. initViews must run first: it
 * looks up the tabs, wires this listener to all four and selects the nearby tab with a simulated
 * click.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.ui.FocusView;
import com.lenovo.ekuaibang.util.PreferenceUtils;

final class MainTabClickListener implements View.OnClickListener {
    private FocusView publishTab;
    FocusView nearbyTab;
    private FocusView profileTab;
    private FocusView moreTab;
    /**
     * The tab that was selected before the current one; it is null until a second tab is chosen.
     */
    private FocusView previousTab;
    /**
     * The current tab; it is null before the first accepted click.
     */
    private FocusView selectedTab;
    final MainActivity mainActivity;

    private MainTabClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    MainTabClickListener(MainActivity activity, byte flags) {
        this(activity);
    }

    /**
     * This goes through onClick, so the login check there still applies.
     */
    public final void clickProfileTab() {
        profileTab.performClick();
    }

    public final void initViews() {
        nearbyTab = (FocusView) mainActivity.findViewById(R.id.main_tab_nearby);
        nearbyTab.setBackgroundColor(0xf00);
        publishTab = (FocusView) mainActivity.findViewById(R.id.maintab_first);
        profileTab = (FocusView) mainActivity.findViewById(R.id.maintab_second);
        moreTab = (FocusView) mainActivity.findViewById(R.id.maintab_third);
        nearbyTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        // Selecting nearby through onClick sets the title, the buttons and the page just as a user
        // tap would.
        nearbyTab.performClick();
        previousTab = null;
    }

    @Override
    public final void onClick(View view) {
        // Any tab other than profile switches directly. The profile tab switches only when a user
        // is logged in, or when auto-login is on. Otherwise the login screen opens instead.
        if (LongPrefs.store != null && LongPrefs.store.getUser() != null || !view.equals(profileTab) || PreferenceUtils.getBoolean(this.mainActivity, "key_auto_login", false)) {
            // A click on the tab that is already selected changes nothing.
            if (!view.equals(selectedTab)) {
                previousTab = selectedTab;
                selectedTab = (FocusView) view;
                if (selectedTab != null) {
                    selectedTab.showNormal();
                }
                if (previousTab != null) {
                    previousTab.showFocused();
                }
                // Nearby shows the first title button, profile shows the third, and publish and
                // more show none.
                if (selectedTab.equals(nearbyTab)) {
                    mainActivity.tabBar.setStatusText("周边");
                    mainActivity.tabBar.showFirstButton();
                    mainActivity.pageManager.showPage(mainActivity.pageManager.getNearbyPage());
                } else if (selectedTab.equals(publishTab)) {
                    mainActivity.tabBar.setStatusText("发布需求");
                    mainActivity.tabBar.hideAllButtons();
                    mainActivity.pageManager.showPage(mainActivity.pageManager.getPublishPage());
                } else if (selectedTab.equals(profileTab)) {
                    mainActivity.tabBar.setStatusText("个人中心");
                    mainActivity.tabBar.showThirdButton();
                    mainActivity.pageManager.showPage(mainActivity.pageManager.getProfilePage());
                } else if (selectedTab.equals(moreTab)) {
                    mainActivity.tabBar.setStatusText("更多");
                    mainActivity.tabBar.hideAllButtons();
                    mainActivity.pageManager.showPage(mainActivity.pageManager.getMorePage());
                }
            }
        } else {
            // The login screen receives MainActivity.loginMark under the extra "mark".
            Intent intent = new Intent(this.mainActivity, E_LoginActivity.class);
            intent.putExtra("mark", MainActivity.loginMark);
            this.mainActivity.startActivity(intent);
        }
    }
}
