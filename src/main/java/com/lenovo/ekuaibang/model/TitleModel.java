/*
 * A BaseModel carrying a single title string that is null until setTitle is called.
 */
package com.lenovo.ekuaibang.model;

public final class TitleModel extends BaseModel
{
  private String title;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }
}
