/*
 * Carries one order's details as the detail reply gives them. Every field is a string or a raw
 * list that stays null until its setter runs, so screens must check for null. Amounts, dates and
 * times stay text and are never parsed here.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One order with its receiver, seller and products (order/detail.json).
 */
public final class Order extends BaseModel
{
  /**
   * The order's key as a string, not a number.
   */
  private String orderId;
  private String status;
  private String orderTime;
  private String shopName;
  /**
   * The seller's phone, next to the seller's name and id.
   */
  private String shopTel;
  private String shopId;
  /**
   * The receiver's address is split into province, city, district and street address, each kept
   * separately.
   */
  private String province;
  private String city;
  private String district;
  private String address;
  /**
   * Contact phone and contact name describe the receiver, not the seller.
   */
  private String contactPhone;
  private String contactName;
  private String payType;
  private String payCode;
  /**
   * Text, so a caller parses it before doing any arithmetic.
   */
  private String totalPrice;
  /**
   * The service date and time are two separate strings and are never combined here.
   */
  private String serviceDate;
  private String serviceTime;
  private String publishType;
  private String memo;
  /**
   * Raw list of the order's products, whose element type is not fixed here.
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

  public final String getShopTel()
  {
    return this.shopTel;
  }

  public final void setShopTel(String shopTel)
  {
    this.shopTel = shopTel;
  }

  public final String getShopId()
  {
    return this.shopId;
  }

  public final void setShopId(String shopId)
  {
    this.shopId = shopId;
  }

  public final String getProvince()
  {
    return this.province;
  }

  public final void setProvince(String province)
  {
    this.province = province;
  }

  public final String getCity()
  {
    return this.city;
  }

  public final void setCity(String city)
  {
    this.city = city;
  }

  public final String getDistrict()
  {
    return this.district;
  }

  public final void setDistrict(String district)
  {
    this.district = district;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final String getContactPhone()
  {
    return this.contactPhone;
  }

  public final void setContactPhone(String contactPhone)
  {
    this.contactPhone = contactPhone;
  }

  public final String getContactName()
  {
    return this.contactName;
  }

  public final void setContactName(String contactName)
  {
    this.contactName = contactName;
  }

  public final String getPayType()
  {
    return this.payType;
  }

  public final void setPayType(String payType)
  {
    this.payType = payType;
  }

  /** pay_code: the order's pay status. */
  public final String getPayStatus()
  {
    return this.payCode;
  }

  /**
   * Pairs with getPayStatus: what is set here comes back from that getter.
   */
  public final void setPayCode(String payCode)
  {
    this.payCode = payCode;
  }

  public final String getTotalPrice()
  {
    return this.totalPrice;
  }

  public final void setTotalPrice(String totalPrice)
  {
    this.totalPrice = totalPrice;
  }

  public final String getServiceDate()
  {
    return this.serviceDate;
  }

  public final void setServiceDate(String serviceDate)
  {
    this.serviceDate = serviceDate;
  }

  public final String getServiceTime()
  {
    return this.serviceTime;
  }

  public final void setServiceTime(String serviceTime)
  {
    this.serviceTime = serviceTime;
  }

  public final String getPublishType()
  {
    return this.publishType;
  }

  public final void setPublishType(String publishType)
  {
    this.publishType = publishType;
  }

  public final String getMemo()
  {
    return this.memo;
  }

  public final void setMemo(String memo)
  {
    this.memo = memo;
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
