/*
 * Status panel for a container view that holds title, message, detail and footer text plus two
 * action buttons. bind must be called first: it looks up those children and registers this object
 * as the buttons' click listener, and every other method uses the fields it sets. The show methods
 * make the container visible, hide all its direct children and then reveal one button, leaving the
 * other direct children gone. Either button calls the subclass's onActionClick.
 */
package com.lenovo.ekuaibang.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

public abstract class StatePanel implements OnClickListener {
    private ViewGroup container;
    private TextView titleView;
    private TextView messageView;
    private TextView detailView;
    private TextView footerView;
    private View leftButton;
    private View rightButton;

    public abstract void onActionClick();

    /**
     * Hides only direct children; nested views keep their own visibility but disappear with their
     * parent.
     */
    private void hideChildren() {
        for (int i = 0; i < container.getChildCount(); ++i) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public final void bind(ViewGroup container) {
        this.container = container;
        leftButton = this.container.findViewById(R.id.left_action);
        leftButton.setOnClickListener(this);
        rightButton = this.container.findViewById(R.id.right_action);
        rightButton.setOnClickListener(this);
        titleView = (TextView) this.container.findViewById(R.id.title);
        messageView = (TextView) this.container.findViewById(R.id.message);
        detailView = (TextView) this.container.findViewById(R.id.detail);
        footerView = (TextView) this.container.findViewById(R.id.footer);
    }

    public final void setTitle(String text) {
        titleView.setText(text);
    }

    public final void setMessage(String text) {
        messageView.setText(text);
    }

    public final void hide() {
        container.setVisibility(View.GONE);
    }

    public final void showRightPanel() {
        container.setVisibility(View.VISIBLE);
        hideChildren();
        rightButton.setVisibility(View.VISIBLE);
    }

    public final void showLeftPanel() {
        container.setVisibility(View.VISIBLE);
        hideChildren();
        leftButton.setVisibility(View.VISIBLE);
    }

    /** Load failed: only the retry button shows. */
    public final void showError() {
        showLeftPanel();
    }

    /**
     * Shows the same left-button panel as showError.
     */
    public final void showRetry() {
        showLeftPanel();
    }

    /** Nothing found: only the "search again" button shows. */
    public final void showEmpty() {
        showRightPanel();
    }

    /**
     * Hides the whole container, not only the error button.
     */
    public final void hideError() {
        hide();
    }

    @Override
    public void onClick(View v) {
        // Both buttons lead to the same callback, so onActionClick cannot tell which one was
        // pressed.
        if (v.equals(leftButton)) {
            onActionClick();
        } else if (v.equals(rightButton)) {
            onActionClick();
        }
    }

}
