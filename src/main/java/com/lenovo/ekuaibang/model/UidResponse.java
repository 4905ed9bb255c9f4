/*
 * Holds the user id returned by a profile update, as text; it is null until set.
 */
package com.lenovo.ekuaibang.model;

/**
 * Reply to a profile update: the user id.
 */
public final class UidResponse extends BaseModel
{
  private String uid;

  public final String getUid()
  {
    return this.uid;
  }

  public final void setUid(String uid)
  {
    this.uid = uid;
  }
}
