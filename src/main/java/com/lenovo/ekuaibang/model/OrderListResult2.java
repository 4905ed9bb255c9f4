package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * Holds one page of orders. The PageInfo detail can be set but not read here.
 */
public final class OrderListResult2 extends BaseModel
{
  private PageInfo detail;
  private List orders;

  public final List getOrders()
  {
    return this.orders;
  }

  public final void setDetail(PageInfo detail)
  {
    this.detail = detail;
  }

  public final void setOrders(List orders)
  {
    this.orders = orders;
  }
}
