/*
 * Holds an ArrayList of records that is null until setRecords stores the given reference.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;

public final class RecordList extends BaseModel
{
  private ArrayList records;

  public final ArrayList getRecords()
  {
    return this.records;
  }

  public final void setRecords(ArrayList records)
  {
    this.records = records;
  }
}
