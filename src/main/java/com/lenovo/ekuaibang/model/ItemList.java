/*
 * Holds an ArrayList of items that is null until setItems stores a reference.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;

public final class ItemList extends BaseModel
{
  private ArrayList items;

  public final ArrayList getItems()
  {
    return this.items;
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
  }
}
