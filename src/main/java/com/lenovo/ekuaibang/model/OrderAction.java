/*
 * Serializable, so a history step can travel as an intent extra.
 */
package com.lenovo.ekuaibang.model;

/**
 * One step in an order's history: when it happened and what.
 */
public final class OrderAction implements java.io.Serializable
{
  /**
   * Both fields start null and are set only through the setters.
   */
  private String title;
  private String content;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final String getContent()
  {
    return this.content;
  }

  public final void setContent(String content)
  {
    this.content = content;
  }
}
