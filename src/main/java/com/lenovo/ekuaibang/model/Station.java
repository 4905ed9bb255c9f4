/*
 * Wraps the single StationInfo of a station reply in a public field.
 */
package com.lenovo.ekuaibang.model;

/**
 * Reply to seller/info.json: one station.
 */
public final class Station extends BaseModel
{
  public StationInfo stationInfo;
}
