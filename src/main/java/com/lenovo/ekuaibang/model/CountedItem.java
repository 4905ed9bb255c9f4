/*
 * A name paired with an int count that starts at zero. It is neither Serializable nor a BaseModel.
 */
package com.lenovo.ekuaibang.model;

public final class CountedItem
{
  private int count;
  private String name;

  public final int getCount()
  {
    return this.count;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setCount(int count)
  {
    this.count = count;
  }

  public final void setName(String name)
  {
    this.name = name;
  }
}
