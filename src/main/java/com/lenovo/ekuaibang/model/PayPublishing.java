/*
 * Holds one published service demand: the address and product type as objects, and the industry
 * name, fee, date, time and remark as text. Values are stored and returned as given, with no
 * parsing or checks, so a caller that needs the fee as a number or the date as a date must parse
 * it itself.
 */
package com.lenovo.ekuaibang.model;

/**
 * A published service demand: where, what kind, the fee offered, when, and a remark.
 */
public final class PayPublishing extends BaseModel
{
  private AddressInfo address;
  private ProductType productType;
  private String industryName;
  /**
   * Offered fee as text, e.g. "50"; nothing here checks that it is numeric.
   */
  private String fee;
  private String date;
  private String time;
  private String remark;

  public final AddressInfo getAddress()
  {
    return this.address;
  }

  public final void setAddress(AddressInfo address)
  {
    this.address = address;
  }

  public final ProductType getProductType()
  {
    return this.productType;
  }

  public final void setProductType(ProductType productType)
  {
    this.productType = productType;
  }

  public final String getIndustryName()
  {
    return this.industryName;
  }

  public final void setIndustryName(String industryName)
  {
    this.industryName = industryName;
  }

  public final String getFee()
  {
    return this.fee;
  }

  public final void setFee(String fee)
  {
    this.fee = fee;
  }

  public final String getDate()
  {
    return this.date;
  }

  public final void setDate(String date)
  {
    this.date = date;
  }

  public final String getTime()
  {
    return this.time;
  }

  public final void setTime(String time)
  {
    this.time = time;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }
}
