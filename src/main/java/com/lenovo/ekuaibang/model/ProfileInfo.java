package com.lenovo.ekuaibang.model;

/**
 * Profile of the logged-in account. Only the token and the user id can be read back; address,
 * phone and remark are set-only.
 */
public final class ProfileInfo extends BaseModel
{
  private String address;
  private String token;
  private String user;
  private String phone;
  private String remark;

  public final String getToken()
  {
    return this.token;
  }

  public final String getUser()
  {
    return this.user;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final void setToken(String token)
  {
    this.token = token;
  }

  public final void setUser(String user)
  {
    this.user = user;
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
