/*
 * Groups a title with a left list and a right list. Both lists start empty rather than null.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;
import java.util.List;

public final class CategoryData extends BaseModel
{
  private List leftItems = new ArrayList();
  private List rightItems = new ArrayList();
  private String title;

  public final List getLeftItems()
  {
    return this.leftItems;
  }

  public final List getRightItems()
  {
    return this.rightItems;
  }

  public final String getTitle()
  {
    return this.title;
  }

  /**
   * Stores the given reference without copying it, so passing null makes getLeftItems return null.
   */
  public final void setLeftItems(List leftItems)
  {
    this.leftItems = leftItems;
  }

  public final void setRightItems(List rightItems)
  {
    this.rightItems = rightItems;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }
}
