/*
 * Random request keys from java.util.UUID.
 */
package com.lenovo.httpsecurity;

import java.util.UUID;

/**
 * Makes the random key that each encrypted request is sealed with.
 */
public final class UUIDGenerator {

	/**
	 * A new random UUID as 32 hex digits, e.g. "3f2504e04f8941d39a0c0305e82c3301".
	 */
	public static String getUUID() {
		// The canonical form has four dashes; removing them leaves 32 lowercase hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
