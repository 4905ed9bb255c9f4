/*
 * Holds one page of favourite products: the page numbers, and the rows in a raw List, so each row
 * must be cast when it is read.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One page of favourite products (ProductItem rows).
 */
public final class ProductItemList extends BaseModel
{
  private PageInfo page;
  private List items;

  public final PageInfo getPage()
  {
    return this.page;
  }

  public final void setPage(PageInfo page)
  {
    this.page = page;
  }

  public final List getItems()
  {
    return this.items;
  }

  public final void setItems(List items)
  {
    this.items = items;
  }
}
