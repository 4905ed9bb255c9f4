/*
 * Fetches the city list from the server on CityListLoader's background thread and fills the shared
 * RegionSelection.cities list, showing a progress dialog while it works. The fetch happens only
 * while that list is empty, and the loader's running flag is cleared at the end whatever the
 * outcome, since all errors are caught.
 */
package com.lenovo.ekuaibang.location2;

import android.app.ProgressDialog;

import com.lenovo.ekuaibang.application.ApiUrls;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.application.EKuaibangApplication;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.lenovo.httpsecurity.SecurityCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class CityListFetcher
  implements Runnable
{
  final CityListLoader loader;

  CityListFetcher(CityListLoader paramCityListLoader)
  {
    this.loader = paramCityListLoader;
  }

  public final void run()
  {
    ProgressDialog localProgressDialog = DialogUtil.showProgressDialog(this.loader.context, "\u6b63\u5728\u52a0\u8f7d\u57ce\u5e02\u5217\u8868,\u8bf7\u7a0d\u5019...");
    CityListLoader localCityListLoader = this.loader;
    if (RegionSelection.cities.size() == 0)
    {
      try
      {
        // With no preference store the token is sent as null.
        String str1 = LongPrefs.store != null ? LongPrefs.store.getToken() : null;
        HashMap localHashMap = new HashMap();
        localHashMap.put("token", str1);
        SecurityCommunication.setTimeOut(15000);
        String str2 = SecurityCommunication.get(ApiUrls.cityListUrl, localHashMap, null, null);
        // Expects a body shaped as {"ekuaibang":{"city":[...]}}, each entry carrying city_id,
        // city_name and city_pinyin; a missing key throws and aborts the whole list.
        JSONArray localJSONArray = new JSONObject(str2).getJSONObject("ekuaibang").getJSONArray("city");
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          String str3 = localJSONObject.getString("city_id");
          String str4 = localJSONObject.getString("city_name");
          String str5 = localJSONObject.getString("city_pinyin");
          localArrayList.add(new ParsedValue(str4, str3, str5));
        }
        // The shared list is replaced only after every entry has parsed, so a failed fetch leaves
        // it empty and the next run tries again.
        RegionSelection.cities.clear();
        RegionSelection.cities.addAll(localArrayList);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    localProgressDialog.dismiss();
    localCityListLoader.running = false;
  }
}
