/*
 * Holds the summary of one order as it appears in a list, a smaller set than Order. It keeps the
 * order id, the seller's name and phone, the status, the time, the total and the publish type as
 * strings. The products are kept as a raw list.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One row of the order list: the order and its products.
 */
public final class OrderEvaluateInfo extends BaseModel
{
  private String orderId;
  private String shopTel;
  private String status;
  private String orderTime;
  private String shopName;
  /**
   * Named total here but totalPrice in Order, so code that maps between the two must use both
   * names.
   */
  private String total;
  private String publishType;
  /**
   * Null until setProducts runs. The list is stored and returned as given, so a change made
   * through the getter shows in this object.
   */
  private List products;

  public final String getOrderId()
  {
    return this.orderId;
  }

  public final void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public final String getShopTel()
  {
    return this.shopTel;
  }

  public final void setShopTel(String shopTel)
  {
    this.shopTel = shopTel;
  }

  public final String getStatus()
  {
    return this.status;
  }

  public final void setStatus(String status)
  {
    this.status = status;
  }

  public final String getOrderTime()
  {
    return this.orderTime;
  }

  public final void setOrderTime(String orderTime)
  {
    this.orderTime = orderTime;
  }

  public final String getShopName()
  {
    return this.shopName;
  }

  public final void setShopName(String shopName)
  {
    this.shopName = shopName;
  }

  public final String getTotal()
  {
    return this.total;
  }

  public final void setTotal(String total)
  {
    this.total = total;
  }

  public final String getPublishType()
  {
    return this.publishType;
  }

  public final void setPublishType(String publishType)
  {
    this.publishType = publishType;
  }

  public final List getProducts()
  {
    return this.products;
  }

  public final void setProducts(List products)
  {
    this.products = products;
  }
}
