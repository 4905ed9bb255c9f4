/*
 * Plain serializable record of a subtype's icon, id and name, kept as public text fields.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;

/**
 * A subtype of a product type.
 */
public final class ProductSubtype
  implements Serializable
{
  public String icon;
  public String id;
  public String name;
}
