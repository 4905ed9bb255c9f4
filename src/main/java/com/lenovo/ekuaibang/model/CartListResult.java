/*
 * Pairs the cart's product rows with the page info for one cart request.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * Holds one page of the shopping cart's products. The PageInfo detail can be set but not read here.
 */
public final class CartListResult extends BaseModel
{
  private PageInfo detail;
  /**
   * Raw list that stays null until setOrders runs, so callers check before they iterate.
   */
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
