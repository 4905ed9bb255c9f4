/*
 * Shares one city value across the process; LocationHelper writes it.
 */
package com.lenovo.ekuaibang.image;

/**
 * The city of the last location fix; null until one is found.
 */
public final class LocationStore {
	public static String city;
}
