/*
 * Tracks which row of a list is highlighted and paints the focus or plain background on row views.
 * select moves the highlight on a tap, refresh repaints rows as getView draws them, and reset
 * clears everything when the contents change. A position of -1 means nothing is selected.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;

final class SelectionHighlighter {

  private int previousPosition;
  private int selectedPosition;
  private View previousView;
  private View selectedView;
  final SelectCityActivity2 activity;

  private SelectionHighlighter(SelectCityActivity2 activity2) {
    this.activity = activity2;
    // Starts with no selection, so the first select always succeeds.
    this.selectedPosition = -1;
    this.previousPosition = -1;
  }

  SelectionHighlighter(SelectCityActivity2 activity2, byte marker) {
    this(activity2);
  }

  /**
   * Repaints both remembered views plain and forgets them, so no stale view keeps the focus
   * background.
   */
  public final void reset() {
    this.selectedPosition = -1;
    this.previousPosition = -1;
    if (this.previousView != null) {
      this.previousView.setBackgroundResource(R.drawable.bg_city_list_item);
    }
    if (this.selectedView != null) {
      this.selectedView.setBackgroundResource(R.drawable.bg_city_list_item);
    }
    this.selectedView = null;
    this.previousView = null;
  }

  public final boolean select(int position, View view) {
    // A tap on the row already selected changes nothing and returns false, which lets callers skip
    // their update.
    if (this.selectedPosition == position) {
      return false;
    }
    this.previousPosition = this.selectedPosition;
    this.selectedPosition = position;
    // The old view is repainted directly. For example, selecting row 3 after row 1 turns row 1's
    // view plain and row 3's view focused.
    this.previousView = this.selectedView;
    if (this.previousView != null) {
      this.previousView.setBackgroundResource(R.drawable.bg_city_list_item);
    }
    this.selectedView = view;
    this.selectedView.setBackgroundResource(R.drawable.bg_city_list_item_focus);
    return true;
  }

  /**
   * Decides by position alone, so a recycled view always gets the background for the row it now
   * shows.
   */
  public final void refresh(int position, View view) {
    if (position == this.selectedPosition) {
      view.setBackgroundResource(R.drawable.bg_city_list_item_focus);
    } else {
      view.setBackgroundResource(R.drawable.bg_city_list_item);
    }
  }
}
