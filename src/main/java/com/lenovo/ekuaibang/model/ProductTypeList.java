/*
 * Holds the product types of a reply in a raw List, so each entry must be cast to ProductType when
 * it is read.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * The product types with their subtypes.
 */
public final class ProductTypeList extends BaseModel
{
  private List productTypes;

  public final List getProductTypes()
  {
    return this.productTypes;
  }

  public final void setProductTypes(List productTypes)
  {
    this.productTypes = productTypes;
  }
}
