/*
 * Holds the two lowercase sort direction strings.
 */
package com.lenovo.ekuaibang.image;

/**
 * Values of the order_direction request parameter.
 */
public final class SortOrder {
	public static final String ASC = "asc";
	public static final String DESC = "desc";
}
