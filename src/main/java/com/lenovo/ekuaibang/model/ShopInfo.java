/*
 * Holds one favourite shop row as text: its station id, name, address and image URL. Values are
 * stored and returned as given, with no parsing or checks, and each stays null until set.
 */
package com.lenovo.ekuaibang.model;

/**
 * A favourite shop; the station id is the shop_uid.
 */
public final class ShopInfo extends BaseModel
{
  private String stationId;
  private String name;
  private String address;
  private String imageUrl;

  public final String getStationId()
  {
    return this.stationId;
  }

  public final void setStationId(String stationId)
  {
    this.stationId = stationId;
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

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }
}
