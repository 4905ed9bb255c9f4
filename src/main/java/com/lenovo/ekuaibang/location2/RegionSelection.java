/*
 * Holds the user's current region choice as a process-wide singleton, plus a static city list that
 * CityListFetcher fills. City, district and subdistrict choices are written to preferences when
 * set, while province and address stay in memory only. The static helpers search that list, which
 * stays empty until a fetch succeeds, so lookups before then find nothing.
 */
package com.lenovo.ekuaibang.location2;

import android.text.TextUtils;

import com.lenovo.ekuaibang.application.EKuaibangApplication;
import com.lenovo.ekuaibang.model.DistrictInfo;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.model.SelectionGroup;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class RegionSelection
{
  /**
   * Shared by all callers; CityListFetcher replaces its contents after a successful fetch.
   */
  public static ArrayList cities;
  public static int cityIndex;
  public static int districtIndex;
  public static RegionSelection instance;
  public static double latitude;
  public static double longitude;
  private String address;
  private CityListLoader cityLoader = new CityListLoader(this);
  private ParsedValue city;
  private SelectionGroup district;
  private ParsedValue province;
  private DistrictInfo subdistrict;

  static
  {
    cities = new ArrayList();
  }

  private RegionSelection()
  {
  }

  /**
   * Matches the name against either value or valueNumber of each loaded city and returns the first
   * hit; an empty name or no hit gives null.
   */
  public static ParsedValue findCity(String name)
  {
    if (!TextUtils.isEmpty(name))
    {
      for (int i = 0; i < cities.size(); i++)
      {
        ParsedValue city = (ParsedValue)cities.get(i);
        if ((name.equals(city.value)) || (name.equals(city.valueNumber)))
          return city;
      }
      return null;
    }
    return null;
  }

  /**
   * Returns 26 keys, A through Z, each mapped to its own new empty list.
   */
  public static HashMap createLetterMap()
  {
    HashMap localHashMap = new HashMap();
    for (int i = 0; i < 26; i++)
      localHashMap.put("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1), new ArrayList());
    return localHashMap;
  }

  /**
   * Finds the loaded city with the same value and copies its label into the argument, returning
   * true; returns false when the list is empty or nothing matches.
   */
  public static boolean syncCityId(ParsedValue paramParsedValue)
  {
    boolean bool = false;
    if (cities.size() != 0)
    {
      for (int i = 0; i < cities.size(); i++)
      {
        ParsedValue localParsedValue = (ParsedValue)cities.get(i);
        if (localParsedValue.value.equals(paramParsedValue.value))
        {
          paramParsedValue.label = localParsedValue.label;
          return true;
        }
      }
      return bool;
    }
    return bool;
  }

  public static RegionSelection getInstance()
  {
    if (instance == null)
      instance = new RegionSelection();
    return instance;
  }

  /**
   * The label is the id that setCity saves under key_city_id_choiced.
   */
  public final String getCityId()
  {
    if (this.city == null)
      return null;
    return this.city.label;
  }

  /**
   * With no address yet, true asks for a fixed placeholder text and false gives null.
   */
  public final synchronized String getAddress(boolean paramBoolean)
  {
    if ((this.address == null) && (paramBoolean))
      return "\u70b9\u51fb\u67e5\u770b\u5f53\u524d\u4f4d\u7f6e";
    return this.address;
  }

  /**
   * Null is ignored and keeps the previous choice; otherwise the name and id are saved under the
   * subdistrict keys.
   */
  public final void setSubdistrict(DistrictInfo paramDistrictInfo)
  {
    if (paramDistrictInfo != null)
    {
      this.subdistrict = paramDistrictInfo;
      EKuaibangApplication localApplication = EKuaibangApplication.instance;
      String str1 = this.subdistrict.name;
      String str2 = this.subdistrict.id;
      PreferenceUtils.putString(localApplication, "key_subdistrict_name_choiced", str1);
      PreferenceUtils.putString(localApplication, "key_subdistrict_id_choiced", str2);
    }
  }

  /**
   * Same rule as setSubdistrict, with the district's name and code saved as its name and id.
   */
  public final void setDistrict(SelectionGroup paramSelectionGroup)
  {
    if (paramSelectionGroup != null)
    {
      this.district = paramSelectionGroup;
      EKuaibangApplication localApplication = EKuaibangApplication.instance;
      String str1 = this.district.name;
      String str2 = this.district.code;
      PreferenceUtils.putString(localApplication, "key_district_name_choiced", str1);
      PreferenceUtils.putString(localApplication, "key_district_id_choiced", str2);
    }
  }

  public final synchronized void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public final ParsedValue getProvince()
  {
    return this.province;
  }

  public final void setProvince(ParsedValue paramParsedValue)
  {
    this.province = paramParsedValue;
  }

  /**
   * Null is ignored; value is saved as the name and label as the id, the same label that getCityId
   * returns.
   */
  public final void setCity(ParsedValue paramParsedValue)
  {
    if (paramParsedValue != null)
    {
      this.city = paramParsedValue;
      EKuaibangApplication localApplication = EKuaibangApplication.instance;
      String str1 = this.city.value;
      String str2 = this.city.label;
      // the city name is stored without its trailing "\u5e02" suffix
      PreferenceUtils.putString(localApplication, "key_city_name_choiced",
          ((str1 != null) && (str1.endsWith("\u5e02"))) ? str1.substring(0, str1.length() - 1) : str1);
      PreferenceUtils.putString(localApplication, "key_city_id_choiced", str2);
    }
  }
}
