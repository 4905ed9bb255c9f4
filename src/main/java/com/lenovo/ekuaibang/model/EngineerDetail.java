/*
 * Holds one page of products. page and listState are created with the object and are non-null
 * unless a caller reassigns these public fields. products stays null until setProducts runs.
 */
package com.lenovo.ekuaibang.model;

import com.lenovo.ekuaibang.baseClass.ListState;

import java.util.List;

/**
 * One page of products (product_list.json).
 */
public final class EngineerDetail extends BaseModel
{
  /**
   * The page numbers the reply carries, and the counters the list adapter keeps.
   */
  public PageInfo page = new PageInfo();
  public ListState listState = new ListState();
  private List products;

  public final List getProducts()
  {
    return this.products;
  }

  public final void setProducts(List products)
  {
    this.products = products;
  }
}
