/*
 * Holds the reply to a registration: the new user's id and name as text. Each stays null until a
 * parser sets it, and nothing is checked.
 */
package com.lenovo.ekuaibang.model;

/**
 * Reply to a registration: the new user's id and name.
 */
public final class RegisterResult extends BaseModel
{
  private String uid;
  private String userName;

  public final String getUid()
  {
    return this.uid;
  }

  public final void setUid(String uid)
  {
    this.uid = uid;
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }
}
