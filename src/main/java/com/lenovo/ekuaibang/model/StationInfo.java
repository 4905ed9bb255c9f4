/*
 * Holds one service station's details as text, its coordinate, and a kilometre value derived from
 * the distance text. parseDistance must run after distance is set, because nothing else updates
 * kilometres. toGeoPoint needs the coordinate to be set.
 */
package com.lenovo.ekuaibang.model;

import com.baidu.mapapi.GeoPoint;

/**
 * A service station. The public text fields are read by the station views; distance holds the
 * reply's text (e.g. "1.5km") and kilometres the number parseDistance reads from it.
 */
public final class StationInfo extends BaseModel
{
  private String id;
  public String name;
  public String address;
  private String timeStart;
  public String county;
  private String imageUrl;
  public String distance;
  /**
   * Stays 0 until parseDistance runs; -1 marks distance text it could not read.
   */
  public float kilometres;
  private Coordinate coordinate;
  public String phone;
  public String price;
  public String status;
  public String rating;

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final String getTimeStart()
  {
    return this.timeStart;
  }

  public final void setTimeStart(String timeStart)
  {
    this.timeStart = timeStart;
  }

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public final Coordinate getCoordinate()
  {
    return this.coordinate;
  }

  public final void setCoordinate(Coordinate coordinate)
  {
    this.coordinate = coordinate;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final String getRating()
  {
    return this.rating;
  }

  // Reads the number in front of "km"; -1 when the text cannot be parsed
  public final void parseDistance()
  {
    try
    {
      // "1.5km" gives 1.5. "800m" has no "km", so indexOf returns -1 and substring throws, which
      // gives -1; a null distance also gives -1.
      this.kilometres = Float.valueOf(this.distance.substring(0, this.distance.indexOf("km"))).floatValue();
    }
    catch (Exception exception)
    {
      this.kilometres = -1.0F;
    }
  }

  // Converts the coordinate to a GeoPoint in microdegrees, latitude first
  public final GeoPoint toGeoPoint()
  {
    double longitude = Double.valueOf(this.coordinate.getLongitude()).doubleValue();
    double latitude = Double.valueOf(this.coordinate.getLatitude()).doubleValue();
    // Each degree value is scaled by one million and truncated, e.g. latitude 31.5 gives 31500000.
    // A null coordinate throws NullPointerException.
    return new GeoPoint((int)(latitude * 1000000.0D), (int)(longitude * 1000000.0D));
  }
}
