/*
 * Holds one page of an order list reply: the page numbers, and the order rows in a raw List, so
 * each row must be cast when it is read.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One page of orders (OrderEvaluateInfo rows).
 */
public final class OrderListResult extends BaseModel
{
  private PageInfo page;
  private List orders;

  public final PageInfo getPage()
  {
    return this.page;
  }

  public final void setPage(PageInfo page)
  {
    this.page = page;
  }

  public final List getOrders()
  {
    return this.orders;
  }

  public final void setOrders(List orders)
  {
    this.orders = orders;
  }
}
