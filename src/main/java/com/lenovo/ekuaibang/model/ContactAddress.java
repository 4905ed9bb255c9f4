/*
 * Pairs an address with a phone number. The phone can be set but cannot be read back here.
 */
package com.lenovo.ekuaibang.model;

public final class ContactAddress
{
  private String address;
  private String phone;

  public final String getAddress()
  {
    return this.address;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }
}
