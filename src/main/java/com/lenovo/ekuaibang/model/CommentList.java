/*
 * Pairs paging info with the comments of one page. Both stay null until they are set, so readers
 * check before use.
 */
package com.lenovo.ekuaibang.model;

import java.util.List;

/**
 * One page of product comments (Consignee rows).
 */
public final class CommentList extends BaseModel
{
  private PageInfo page;
  private List comments;

  public final PageInfo getPage()
  {
    return this.page;
  }

  public final void setPage(PageInfo page)
  {
    this.page = page;
  }

  public final List getComments()
  {
    return this.comments;
  }

  public final void setComments(List comments)
  {
    this.comments = comments;
  }
}
