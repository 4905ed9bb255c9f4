/*
 * Public fields start null. Being Serializable, an instance can be passed as an IntentHelper
 * extra.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;

/**
 * A district inside a county of the district list.
 */
public final class DistrictInfo
  implements Serializable
{
  public String id;
  public String name;
  public String pinyin;
}
