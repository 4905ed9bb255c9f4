/*
 * Keeps the coordinates of a geocoding reply as text.
 */
package com.lenovo.ekuaibang.model;

/**
 * Latitude and longitude, as degree strings, for a GeocodeResult. The parent reference is fixed at
 * construction.
 */
public final class GeocodeLocation
{
  /**
   * Strings and not numbers: a caller converts them, for example with Double.parseDouble, which
   * throws on non-numeric text.
   */
  private String longitude;
  private String latitude;
  final GeocodeResult parent;

  public GeocodeLocation(GeocodeResult parent)
  {
    this.parent = parent;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final void setLongitude(String longitude)
  {
    this.longitude = longitude;
  }

  public final void setLatitude(String latitude)
  {
    this.latitude = latitude;
  }
}
