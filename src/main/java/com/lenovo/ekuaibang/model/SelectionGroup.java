/*
 * A named, coded group with a description and an options list that starts empty.
 */
package com.lenovo.ekuaibang.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class SelectionGroup
  implements Serializable
{
  public String code;
  public String description;
  public String name;
  public ArrayList options = new ArrayList();
}
