package com.lenovo.ekuaibang.model;

/**
 * Price fields are strings with no numeric check. The parent is fixed at construction and refers
 * back to the owning ServiceDetail.
 */
public final class PricingSection
{
  private String basePrice;
  private String discount;
  private String note;
  private String total;
  private String unitPrice;
  final ServiceDetail parent;

  public PricingSection(ServiceDetail parent)
  {
    this.parent = parent;
  }

  // The city, as GeoLocationParser stores it
  public final String getUnitPrice()
  {
    return this.unitPrice;
  }

  public final void setBasePrice(String basePrice)
  {
    this.basePrice = basePrice;
  }

  public final void setDiscount(String discount)
  {
    this.discount = discount;
  }

  public final void setNote(String note)
  {
    this.note = note;
  }

  public final void setTotal(String total)
  {
    this.total = total;
  }

  public final void setUnitPrice(String unitPrice)
  {
    this.unitPrice = unitPrice;
  }
}
