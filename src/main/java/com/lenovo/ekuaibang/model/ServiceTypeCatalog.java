/*
 * Maps the two service-type names to their codes, and holds one chosen code and name.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;
import java.util.HashMap;

public final class ServiceTypeCatalog
  implements Serializable
{
  public static final HashMap serviceCodes = new HashMap();
  public String serviceCode = "";
  public String serviceName = "";

  /**
   * Runs once when the class loads, so serviceCodes is filled before any instance exists.
   */
  static
  {
    serviceCodes.put("上门服务", "26");
    serviceCodes.put("非上门服务", "27");
  }
}
