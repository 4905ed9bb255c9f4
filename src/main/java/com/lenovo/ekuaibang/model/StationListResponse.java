/*
 * Holds one page of stations together with the page numbers and the list counters. Both of those
 * start as fresh objects, so neither is null unless replaced. The rows sit in a raw List and must
 * be cast when read.
 */
package com.lenovo.ekuaibang.model;

import com.lenovo.ekuaibang.baseClass.ListState;

import java.util.List;

/**
 * One page of service stations (StationInfo rows).
 */
public final class StationListResponse extends BaseModel
{
  /**
   * The page numbers the reply carries, and the counters the list adapter keeps.
   */
  public PageInfo pageInfo = new PageInfo();
  public ListState listState = new ListState();
  private List stations;

  public final List getStations()
  {
    return this.stations;
  }

  public final void setStations(List stations)
  {
    this.stations = stations;
  }
}
