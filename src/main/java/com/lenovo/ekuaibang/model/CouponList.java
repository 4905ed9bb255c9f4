/*
 * Wraps a raw list of coupons, which is null until setCoupons is called.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

public final class CouponList extends BaseModel
{
  private List coupons;

  public final List getCoupons()
  {
    return this.coupons;
  }

  public final void setCoupons(List coupons)
  {
    this.coupons = coupons;
  }
}
