/*
 * Empty marker interface; it declares no methods.
 */
package com.lenovo.ekuaibang.ui;

public interface Marker {
}
