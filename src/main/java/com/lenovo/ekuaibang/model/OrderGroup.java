/*
 * Holds one seller entry as three text values: the station id, a title and the line shown under
 * it. The getters and setters are plain and do no checks, and each value stays null until it is
 * set.
 */
package com.lenovo.ekuaibang.model;

/**
 * A seller: its id (the station id), its name, and a line under it.
 */
public final class OrderGroup extends BaseModel
{
  private String id;
  private String title;
  private String subtitle;

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final String getSubtitle()
  {
    return this.subtitle;
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }
}
