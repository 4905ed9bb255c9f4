/*
 * Declares a single method that supplies a View to callers.
 */
package com.lenovo.ekuaibang.baseClass;

import android.view.View;

public abstract interface ViewProvider {
  public abstract View getView();
}
