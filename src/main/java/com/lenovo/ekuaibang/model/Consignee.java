/*
 * Describes an order's receiver: name, phone, email, remark and a nested ContactAddress. It
 * neither extends BaseModel nor implements Serializable.
 */
package com.lenovo.ekuaibang.model;

public final class Consignee
{
  private ContactAddress contact;
  private String email;
  private String name;
  private String phone;
  private String remark;

  public final ContactAddress getContact()
  {
    return this.contact;
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final String getPhone()
  {
    return this.phone;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setContact(ContactAddress contact)
  {
    this.contact = contact;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  /**
   * The name is stored, but no getter in this class returns it.
   */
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
