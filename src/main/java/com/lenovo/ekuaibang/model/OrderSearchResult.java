package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * Same layout as CartListResult: a list of orders plus a PageInfo detail that can be set but not
 * read.
 */
public final class OrderSearchResult extends BaseModel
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
