/*
 * Wraps a list of reviews, which is null until setReviews is called.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

public final class ReviewList extends BaseModel
{
  private List reviews;

  public final List getReviews()
  {
    return this.reviews;
  }

  public final void setReviews(List reviews)
  {
    this.reviews = reviews;
  }
}
