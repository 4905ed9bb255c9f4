/*
 * A BaseModel with one boolean flag that is false until setFlag is called.
 */
package com.lenovo.ekuaibang.model;

public final class FlagModel extends BaseModel
{
  private boolean flag;

  public final boolean getFlag()
  {
    return this.flag;
  }

  public final void setFlag(boolean flag)
  {
    this.flag = flag;
  }
}
