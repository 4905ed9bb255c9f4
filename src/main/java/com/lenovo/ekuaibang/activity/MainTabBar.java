/*
 * Controls the title bar of the main screen: a status text and three buttons, with at most one
 * button shown at a time. initViews must run first, because every other method uses the views it
 * looks up. It also gives only the third button a listener, which opens the profile's user info or
 * the login screen.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class MainTabBar {
    private Button firstButton;
    private Button secondButton;
    private TextView statusText;
    private Button thirdButton;
    final MainActivity mainActivity;

    private MainTabBar(MainActivity activity) {
        mainActivity = activity;
    }

    MainTabBar(MainActivity activity, byte flags) {
        this(activity);
    }

    public final void initViews() {
        statusText = (TextView) mainActivity.findViewById(R.id.status_text);
        firstButton = (Button) mainActivity.findViewById(R.id.maintab_bar_first);
        secondButton = (Button) mainActivity.findViewById(R.id.maintab_bar_second);
        thirdButton = (Button) mainActivity.findViewById(R.id.maintab_bar_third);
        thirdButton.setOnClickListener(new MainTabBarButtonListener(this));
    }

    public final void setStatusText(String text) {
        statusText.setText(text);
    }

    public final void hideAllButtons() {
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
    }

    /**
     * Hiding all buttons first leaves exactly one visible after any switch.
     */
    public final void showFirstButton() {
        hideAllButtons();
        firstButton.setVisibility(View.VISIBLE);
    }

    public final void showThirdButton() {
        hideAllButtons();
        thirdButton.setVisibility(View.VISIBLE);
    }
}
