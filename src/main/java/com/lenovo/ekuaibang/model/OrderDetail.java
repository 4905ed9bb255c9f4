package com.lenovo.ekuaibang.model;

/**
 * Every order field is a string, including amount and time, so any parsing is up to the caller.
 * Name, phone and time can be set but not read here. As the profile (UserInfoParser) it holds
 * uid in orderId, user_name in orderStatus, email in orderAmount, default_tel in orderRemark and
 * face_img in orderAddress.
 */
public final class OrderDetail extends BaseModel
{
  private String orderAddress;
  /**
   * The amount is stored exactly as received, with no numeric check. Label and value are inherited
   * from BaseModel.
   */
  private String orderAmount;
  private String orderCourier;
  private String orderId;
  private String orderName;
  private String orderNote;
  private String orderPhone;
  private String orderRemark;
  private String orderStatus;
  private String orderTime;
  private String orderType;

  public final String getOrderAddress()
  {
    return this.orderAddress;
  }

  public final String getOrderAmount()
  {
    return this.orderAmount;
  }

  public final String getOrderCourier()
  {
    return this.orderCourier;
  }

  public final String getOrderId()
  {
    return this.orderId;
  }

  public final String getOrderNote()
  {
    return this.orderNote;
  }

  public final String getOrderRemark()
  {
    return this.orderRemark;
  }

  public final String getOrderStatus()
  {
    return this.orderStatus;
  }

  public final String getOrderType()
  {
    return this.orderType;
  }

  public final void setOrderAddress(String orderAddress)
  {
    this.orderAddress = orderAddress;
  }

  public final void setOrderAmount(String orderAmount)
  {
    this.orderAmount = orderAmount;
  }

  public final void setOrderCourier(String orderCourier)
  {
    this.orderCourier = orderCourier;
  }

  public final void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public final void setOrderName(String orderName)
  {
    this.orderName = orderName;
  }

  public final void setOrderNote(String orderNote)
  {
    this.orderNote = orderNote;
  }

  public final void setOrderPhone(String orderPhone)
  {
    this.orderPhone = orderPhone;
  }

  public final void setOrderRemark(String orderRemark)
  {
    this.orderRemark = orderRemark;
  }

  public final void setOrderStatus(String orderStatus)
  {
    this.orderStatus = orderStatus;
  }

  public final void setOrderTime(String orderTime)
  {
    this.orderTime = orderTime;
  }

  public final void setOrderType(String orderType)
  {
    this.orderType = orderType;
  }
}
