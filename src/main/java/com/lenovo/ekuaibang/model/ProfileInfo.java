package com.lenovo.ekuaibang.model;

/**
 * Profile fields. Only email and name can be read back; address, phone and remark are set-only.
 */
public final class ProfileInfo extends BaseModel
{
  private String address;
  private String email;
  private String name;
  private String phone;
  private String remark;

  public final String getEmail()
  {
    return this.email;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }
}
