/*
 * Holds the address parts of a reverse-geocoding reply. Only city can be read back; province,
 * district, street and street number are stored without getters. All parts start null.
 */
package com.lenovo.ekuaibang.model;

/**
 * The parts of a geocoded address, kept as strings. The parent is fixed at construction and refers
 * back to the owning GeocodeResult.
 */
public final class AddressComponents
{
  private String province;
  private String district;
  private String streetNumber;
  private String street;
  private String city;
  final GeocodeResult parent;

  public AddressComponents(GeocodeResult parent)
  {
    this.parent = parent;
  }

  public final String getCity()
  {
    return this.city;
  }

  public final void setProvince(String province)
  {
    this.province = province;
  }

  public final void setDistrict(String district)
  {
    this.district = district;
  }

  public final void setStreetNumber(String streetNumber)
  {
    this.streetNumber = streetNumber;
  }

  public final void setStreet(String street)
  {
    this.street = street;
  }

  /**
   * reverseGeocode treats a null or empty city as no city and then leaves LocationStore unchanged.
   */
  public final void setCity(String city)
  {
    this.city = city;
  }
}
