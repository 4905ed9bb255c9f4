/*
 * Holds a list reply's page numbers, parsed from integer text, and copies them into a ListState so
 * a list knows which page to ask for next.
 */
package com.lenovo.ekuaibang.model;

import com.lenovo.ekuaibang.baseClass.ListState;

import java.io.Serializable;

/**
 * Page numbers of a list reply: this page, the next and the previous one.
 */
public final class PageInfo
  implements Serializable
{
  public int current;
  public int next;
  public int previous;

  // The reply gives each number as integer text
  public final void setCurrent(String current)
  {
    // Integer.valueOf throws NumberFormatException on null or on text that is not an integer, such
    // as "2.0".
    this.current = Integer.valueOf(current).intValue();
  }

  public final void setNext(String next)
  {
    this.next = Integer.valueOf(next).intValue();
  }

  public final void setPrevious(String previous)
  {
    this.previous = Integer.valueOf(previous).intValue();
  }

  /**
   * Sets a list's counters from these page numbers: the next page to ask for (0 = none), and a
   * total past the current page while a next one exists, which shows the "more" footer.
   */
  public final void copyTo(ListState state)
  {
    // Example: current 2 and next 3 give startIndex 3, loadedCount 2 and totalCount 3. On the last
    // page, current 3 and next 0 make totalCount equal to loadedCount.
    state.startIndex = this.next;
    state.loadedCount = this.current;
    state.totalCount = this.next > 0 ? this.next : this.current;
  }
}
