/*
 * Delivery details held as strings: date, time, delivery point, price, weight and remark. Nothing
 * is parsed, so price and weight keep whatever text they were given.
 */
package com.lenovo.ekuaibang.model;

public final class DeliveryInfo extends BaseModel
{
  private String deliveryDate;
  private String deliveryPoint;
  private String deliveryTime;
  private String price;
  private String remark;
  private String weight;

  public final String getDeliveryDate()
  {
    return this.deliveryDate;
  }

  public final String getDeliveryTime()
  {
    return this.deliveryTime;
  }

  public final String getPrice()
  {
    return this.price;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setDeliveryDate(String deliveryDate)
  {
    this.deliveryDate = deliveryDate;
  }

  /**
   * Delivery point and weight can be set, but this class has no getter for either.
   */
  public final void setDeliveryPoint(String deliveryPoint)
  {
    this.deliveryPoint = deliveryPoint;
  }

  public final void setDeliveryTime(String deliveryTime)
  {
    this.deliveryTime = deliveryTime;
  }

  public final void setPrice(String price)
  {
    this.price = price;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }

  public final void setWeight(String weight)
  {
    this.weight = weight;
  }
}
