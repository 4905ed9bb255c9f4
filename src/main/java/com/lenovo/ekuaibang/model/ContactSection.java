package com.lenovo.ekuaibang.model;

/**
 * Contact name and phone for a ServiceDetail. The parent reference is fixed at construction.
 */
public final class ContactSection
{
  private String name;
  private String phone;
  final ServiceDetail parent;

  public ContactSection(ServiceDetail parent)
  {
    this.parent = parent;
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getPhone()
  {
    return this.phone;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }
}
