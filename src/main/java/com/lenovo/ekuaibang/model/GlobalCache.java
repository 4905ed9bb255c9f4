/*
 * Static slots for a JSON array, a key and a value. They are shared process-wide and are null
 * until assigned.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;

import org.json.JSONArray;

public final class GlobalCache
  implements Serializable
{
  public static JSONArray cachedArray = null;
  public static String cachedKey = null;
  public static String cachedValue = null;
}
