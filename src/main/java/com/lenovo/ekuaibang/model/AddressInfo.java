/*
 * Holds a delivery address as public string fields with getters and setters, plus the label and
 * value from BaseModel. It derives two values: the city, district and street joined into one
 * string, and a delivery fee string chosen from the city and district names.
 */
package com.lenovo.ekuaibang.model;

public final class AddressInfo extends BaseModel
{
  public String city;
  public String contactEmail;
  public String contactPhone;
  public String district;
  public String landmark;
  public String postcode;
  public String province;
  public String recipient;
  public String street;
  /**
   * getDeliveryFee compares against these exact names, so a district must match an entry character
   * for character.
   */
  public static final String[] districtNames = { "东城区", "西城区", "海淀区", "朝阳区", "崇文区", "丰台区", "宣武区", "石景山区" };

  // Listed Beijing districts and places outside Beijing cost 50, other Beijing districts 80
  public static String getDeliveryFee(String cityName, String districtName)
  {
    // Putting the constant first keeps a null city from throwing, and a null city gets the ￥50
    // fee.
    if ("北京市".equals(cityName))
    {
      // This is a linear scan. For example, 朝阳区 matches and returns ￥50, while 通州区 or a null
      // district finishes the loop and returns ￥80.
      for (int i = 0; i < districtNames.length; i++)
        if (districtNames[i].equals(districtName))
          return "￥50";
      return "￥80";
    }
    return "￥50";
  }

  public final String getFullAddress()
  {
    // The parts are joined with no separator, so a null part appears as the text "null". Province,
    // landmark and postcode are not included.
    return this.city + this.district + this.street;
  }

  public final String getCity()
  {
    return this.city;
  }

  public final String getContactEmail()
  {
    return this.contactEmail;
  }

  public final String getContactPhone()
  {
    return this.contactPhone;
  }

  public final String getDistrict()
  {
    return this.district;
  }

  public final String getLandmark()
  {
    return this.landmark;
  }

  public final String getPostalCode()
  {
    return this.postcode;
  }

  public final String getProvince()
  {
    return this.province;
  }

  public final String getRecipient()
  {
    return this.recipient;
  }

  public final String getRecipientName()
  {
    // Reads the same recipient field as getRecipient.
    return this.recipient;
  }

  public final String getStreet()
  {
    return this.street;
  }

  public final void setCity(String city)
  {
    this.city = city;
  }

  public final void setContactEmail(String contactEmail)
  {
    this.contactEmail = contactEmail;
  }

  public final void setContactPhone(String contactPhone)
  {
    this.contactPhone = contactPhone;
  }

  public final void setDistrict(String district)
  {
    this.district = district;
  }

  public final void setLandmark(String landmark)
  {
    this.landmark = landmark;
  }

  public final void setPostcode(String postcode)
  {
    this.postcode = postcode;
  }

  public final void setProvince(String province)
  {
    this.province = province;
  }

  public final void setRecipient(String recipient)
  {
    this.recipient = recipient;
  }

  public final void setStreet(String street)
  {
    this.street = street;
  }
}
