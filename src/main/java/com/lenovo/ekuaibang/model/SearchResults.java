/*
 * The results list is created empty, so callers can add to it without a null check.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;

public final class SearchResults extends BaseModel
{
  public ArrayList results = new ArrayList();
}
