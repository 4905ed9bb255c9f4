/*
 * Holds a product type's id, name and icon as text, and its subtypes in a public list.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A product type with its subtypes.
 */
public final class ProductType extends BaseModel
{
  /**
   * Starts as an empty list, so it is not null unless a caller replaces it; callers add subtypes
   * to it directly.
   */
  public List<ProductSubtype> subtypes = new ArrayList<ProductSubtype>();
  private String id;
  private String name;
  private String icon;

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getIcon()
  {
    return this.icon;
  }

  public final void setIcon(String icon)
  {
    this.icon = icon;
  }
}
