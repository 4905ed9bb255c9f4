/*
 * Holds one page of favourite shops: the page numbers, and the rows in a raw List, so each row
 * must be cast when it is read.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One page of favourite shops (ShopInfo rows).
 */
public final class ShopListResponse extends BaseModel
{
  private PageInfo pageInfo;
  private List shops;

  public final PageInfo getPageInfo()
  {
    return this.pageInfo;
  }

  public final void setPageInfo(PageInfo pageInfo)
  {
    this.pageInfo = pageInfo;
  }

  public final List getShops()
  {
    return this.shops;
  }

  public final void setShops(List shops)
  {
    this.shops = shops;
  }
}
