/*
 * Hashes text with the platform MD5 digest.
 */
package com.lenovo.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a password, used as the DES key material.
 */
public final class MD5Encoder {

	/**
	 * The 16 digest bytes of the text's UTF-8 bytes.
	 */
	public static byte[] encodeTobytes(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// Fixed UTF-8 makes the digest independent of the default charset; null text fails here.
		return md5.digest(text.getBytes("utf-8"));
	}
}
