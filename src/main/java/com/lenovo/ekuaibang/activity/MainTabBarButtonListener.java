/*
 * Handles the title bar's third button by asking the profile page to open the user info or the
 * login screen.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class MainTabBarButtonListener implements View.OnClickListener {
    final MainTabBar tabBar;

    MainTabBarButtonListener(MainTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onClick(View view) {
        tabBar.mainActivity.pageManager.profilePage.openUserInfoOrLogin();
    }
}
