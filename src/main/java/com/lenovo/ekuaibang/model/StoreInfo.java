/*
 * Describes a store for display. Text fields default to empty strings, and coordinate and details
 * start as new objects. parseDistance turns distanceText into the numeric distance field, which is
 * only meaningful after that call. toGeoPoint turns the string coordinate into a map point.
 */
package com.lenovo.ekuaibang.model;

import com.baidu.mapapi.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public final class StoreInfo extends BaseModel
{
  public String address = "";
  public String categoryName = "";
  public String closeTime = "";
  public Coordinate coordinate = new Coordinate();
  public String distanceText = "";
  public String imageUrl = "";
  public String name = "";
  public String openTime = "";
  public String rating = "";
  private String remark = "";
  public String telephone = "";
  public List tags = new ArrayList();
  public OrderGroup details = new OrderGroup();
  /**
   * Zero until parseDistance runs, and -1 when that call could not read the text.
   */
  public float distance;
  public String notice = "";

  public final String getAddress()
  {
    return this.address;
  }

  public final String getCloseTime()
  {
    return this.closeTime;
  }

  public final Coordinate getCoordinate()
  {
    return this.coordinate;
  }

  public final OrderGroup getDetails()
  {
    return this.details;
  }

  public final String getDistanceText()
  {
    return this.distanceText;
  }

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final String getOpenTime()
  {
    return this.openTime;
  }

  public final String getRating()
  {
    return this.rating;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final String getTelephone()
  {
    return this.telephone;
  }

  // Reads the number in front of "km"; -1 when the text cannot be parsed
  public final void parseDistance()
  {
    try
    {
      // For example, "2.5km" gives 2.5. If "km" is missing, indexOf returns -1 and substring
      // throws into the catch. A null distanceText also lands there.
      this.distance = Float.valueOf(this.distanceText.substring(0, this.distanceText.indexOf("km"))).floatValue();
    }
    catch (Exception exception)
    {
      exception.toString();
      this.distance = -1.0F;
    }
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final void setCategoryName(String categoryName)
  {
    this.categoryName = categoryName;
  }

  public final void setCloseTime(String closeTime)
  {
    this.closeTime = closeTime;
  }

  public final void setCoordinate(Coordinate coordinate)
  {
    // Passing null here makes a later toGeoPoint call throw.
    this.coordinate = coordinate;
  }

  public final void setDetails(OrderGroup details)
  {
    this.details = details;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public final void setNotice(String notice)
  {
    this.notice = notice;
  }

  public final void setOpenTime(String openTime)
  {
    this.openTime = openTime;
  }

  public final void setRating(String rating)
  {
    this.rating = rating;
  }

  public final void setTags(List tags)
  {
    this.tags = tags;
  }

  public final void setTelephone(String telephone)
  {
    this.telephone = telephone;
  }

  // Converts the coordinate to a GeoPoint in microdegrees
  public final GeoPoint toGeoPoint()
  {
    // Nothing catches here, so a null or non-numeric string throws to the caller.
    double longitude = Double.valueOf(this.coordinate.getLongitude()).doubleValue();
    double latitude = Double.valueOf(this.coordinate.getLatitude()).doubleValue();
    // GeoPoint takes latitude first. For example, latitude 40.5 and longitude 116.25 become
    // 40500000 and 116250000. The int cast truncates toward zero.
    return new GeoPoint((int)(latitude * 1000000.0D), (int)(longitude * 1000000.0D));
  }
}
