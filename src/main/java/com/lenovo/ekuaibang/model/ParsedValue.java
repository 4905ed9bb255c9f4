/*
 * Keeps a value, a label and a code, plus two trimmed forms of them that the constructor computes
 * once.
 */
package com.lenovo.ekuaibang.model;

import android.text.TextUtils;

import java.io.Serializable;

public final class ParsedValue
  implements Serializable
{
  public String code = "";
  public String codePrefix = "";
  public String label = "";
  public String value = "";
  public String valueNumber = "";

  public ParsedValue(String value, String label, String code)
  {
    this.value = value;
    this.label = label;
    this.code = code;
    // value without its last character, code reduced to its first character
    if (!TextUtils.isEmpty(this.value))
      this.valueNumber = value.substring(0, -1 + value.length());
    // For example, code "AB3" gives codePrefix "A".
    if (!TextUtils.isEmpty(this.code))
      this.codePrefix = code.substring(0, 1);
  }
}
