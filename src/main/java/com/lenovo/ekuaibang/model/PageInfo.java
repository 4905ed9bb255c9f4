package com.lenovo.ekuaibang.model;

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
}
