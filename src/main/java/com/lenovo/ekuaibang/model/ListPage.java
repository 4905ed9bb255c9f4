package com.lenovo.ekuaibang.model;

import com.lenovo.ekuaibang.baseClass.ListState;

import java.util.List;

public final class ListPage extends BaseModel
{
  /**
   * Paging state starts as a new ListState, and page holds the page numbers the reply carries.
   * items stays null until setItems is called.
   */
  public ListState pageInfo = new ListState();
  public PageInfo page = new PageInfo();
  private List items;

  public final List getItems()
  {
    return this.items;
  }

  public final void setItems(List items)
  {
    this.items = items;
  }
}
