/*
 * Serializable base that gives subclasses a label and a value string. Both start null, and
 * subclasses cannot override the final accessors.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;

public class BaseModel
  implements Serializable
{
  private String label;
  private String value;

  public final String getLabel()
  {
    return this.label;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final void setValue(String value)
  {
    this.value = value;
  }
}
