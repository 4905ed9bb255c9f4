/*
 * Carries one reverse-geocoding reply. The location section holds the coordinates as text, the
 * address section the place parts, and the formatted address the full address line. reverseGeocode
 * reads the label, the formatted address and the address city; the location is only readable.
 */
package com.lenovo.ekuaibang.model;

/**
 * A reverse-geocoding reply. Location and address start null. City code and business can be set
 * but not read. Each section keeps a reference back to its GeocodeResult.
 */
public final class GeocodeResult extends BaseModel
{
  /**
   * Null until setLocation runs, so getLocation can return null.
   */
  private GeocodeLocation location;
  private String cityCode;
  /**
   * reverseGeocode checks this for null before reading its city.
   */
  private AddressComponents address;
  private String business;
  /**
   * Stored as the reply gives it. reverseGeocode copies it to RegionSelection only when it is
   * non-empty.
   */
  private String formattedAddress;

  public final GeocodeLocation getLocation()
  {
    return this.location;
  }

  public final AddressComponents getAddress()
  {
    return this.address;
  }

  public final String getFormattedAddress()
  {
    return this.formattedAddress;
  }

  public final void setLocation(GeocodeLocation location)
  {
    this.location = location;
  }

  public final void setCityCode(String cityCode)
  {
    this.cityCode = cityCode;
  }

  public final void setAddress(AddressComponents address)
  {
    this.address = address;
  }

  public final void setBusiness(String business)
  {
    this.business = business;
  }

  public final void setFormattedAddress(String formattedAddress)
  {
    this.formattedAddress = formattedAddress;
  }
}
