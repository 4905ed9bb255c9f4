/*
 * Keeps the added count as the reply's string; a caller that needs a number must parse it.
 */
package com.lenovo.ekuaibang.model;

/**
 * Reply to adding a product to the cart: how many were added.
 */
public final class CartResult extends BaseModel
{
  private String successCount;

  public final String getSuccessCount()
  {
    return this.successCount;
  }

  public final void setSuccessCount(String successCount)
  {
    this.successCount = successCount;
  }
}
