/*
 * Serializable latitude and longitude kept as decimal strings. StoreInfo.toGeoPoint parses them,
 * so null or non-numeric values make that call throw.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;

public final class Coordinate
  implements Serializable
{
  private String latitude;
  private String longitude;

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final void setLatitude(String latitude)
  {
    this.latitude = latitude;
  }

  public final void setLongitude(String longitude)
  {
    this.longitude = longitude;
  }
}
