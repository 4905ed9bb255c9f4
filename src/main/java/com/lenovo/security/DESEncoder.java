/*
 * Provides password-based DES encryption and decryption of strings, with the ciphertext carried as
 * Base64 text. The string methods derive the key bytes from the password through MD5Encoder, then
 * call the byte-array methods, which build a DES key and run CBC with PKCS5 padding. getIv
 * supplies the IV from the same key bytes, so encrypt and decrypt only agree when they are given
 * the same password. The class keeps no state besides the algorithm name, so every call is
 * independent.
 */
package com.lenovo.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncoder {
	/**
	 * Algorithm name used both for the SecretKeyFactory lookup and as the first part of the cipher
	 * transformation string.
	 */
	private static String DES = "DES";

	/**
	 * 用DES密钥解密密文
	 * 
	 * @param ciphertext
	 *            待解密的密文
	 * @param password
	 *            密码，经MD5后作为密钥
	 * @return 返回解密后数据，解密失败则为null
	 */
	public static final String decrypt(String ciphertext, String password) {
		// Stays null if any step below throws, so callers get null for bad Base64, a wrong
		// password or bad padding.
		String returnstr = null;
		try {
			// 解密秘钥
			byte[] key = MD5Encoder.encodeTobytes(password);
			// base64解码密文
			byte[] bytesrc = Base64.decode(ciphertext, Base64.DEFAULT);
			// 使用DES,密钥key解密
			byte[] retByte = decrypt(bytesrc, key);
			// The decrypted bytes are read back as UTF-8, matching the encoding that
			// encrypt(String, String) uses.
			returnstr = new String(retByte, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return returnstr;
		}
		return returnstr;
	}

	/**
	 * 使用DES密钥解密，返回字节数组
	 * 
	 * @param src
	 *            待解密的密文,这里的密文是字节数组形式。
	 * @param key
	 *            解密秘钥
	 * @return 返回解密后的数据（字节数组）
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static byte[] decrypt(byte[] src, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 进行DES解密

		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(key);

		// 创建一个导能够处理指定数据的SecretKeyFactory对象
		// 以DES算法生成函数，获得SecretKeyFactory对象
		SecretKeyFactory skf = SecretKeyFactory.getInstance(DES);

		// 通过SecretKeyFactory对象将DESKeySpec对象转换成SecretKey对象
		SecretKey securekey = skf.generateSecret(desKey);

		// CBC with PKCS5 padding works on 8-byte blocks, so valid ciphertext is always a whole
		// number of blocks; a wrong key usually fails the padding check in doFinal.
		Cipher cipher = Cipher.getInstance(DES + "/CBC/PKCS5Padding");// 密钥是最大64bit.JAVA实现时使用64bit的密钥.

		// 用密匙初始化Cipher对象,设置成解密模式
		cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(getIv(key)));

		// 执行解密操作
		byte[] output = cipher.doFinal(src);
		// The output has the padding stripped, so it can be shorter than src by 1 to 8 bytes.
		return output;
	}

	/**
	 * 【加密相关】 加密源字符串
	 * 
	 * @param srcStr
	 *            源字符串
	 * @param password
	 *            密码，经MD5后作为密钥
	 * @return 加密后经base64编码的字符串，加密失败则为null
	 */
	public static final String encrypt(String srcStr, String password) {
		// Returned as null when password hashing, UTF-8 conversion or encryption throws.
		String returnstr = null;
		try {
			// 加密秘钥
			byte[] key = MD5Encoder.encodeTobytes(password);
			// 执行加密返回字节数组
			byte[] b = encrypt(srcStr.getBytes("utf-8"), key);
			// base64编码得到字符串
			returnstr = Base64.encodeToString(b, Base64.DEFAULT);
			// Base64.DEFAULT adds line breaks, and decrypt(String, String) decodes with the same
			// flag.
			return returnstr;
		} catch (Exception e) {
			e.printStackTrace();
			return returnstr;
		}
	}

	/**
	 * 【加密相关】 真正执行加密的方法，返回字节数组
	 * 
	 * @param src
	 *            待加密的数据
	 * @param key
	 *            加密秘钥
	 * @return 返回加密后的数据（字节数组）
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static byte[] encrypt(byte[] src, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 进行DES加密

		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(key);

		// 创建一个导能够处理指定数据的SecretKeyFactory对象
		// 以DES算法生成函数，获得SecretKeyFactory对象
		SecretKeyFactory skf = SecretKeyFactory.getInstance(DES);

		// 通过SecretKeyFactory对象将DESKeySpec对象转换成SecretKey对象
		SecretKey securekey = skf.generateSecret(desKey);

		// The IV below comes from the key itself, so no IV needs to be stored with the ciphertext.
		Cipher cipher = Cipher.getInstance(DES + "/CBC/PKCS5Padding");// 密钥是最大64bit.JAVA实现时使用64bit的密钥.

		// 用密匙初始化Cipher对象,设置成加密模式
		cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(getIv(key)));

		// PKCS5 always adds 1 to 8 bytes of padding, so a 13-byte input gives 16 bytes and a
		// 16-byte input gives 24.
		return cipher.doFinal(src);
	}

	// 取密钥前8字节作为IV，不足部分补0
	protected static byte[] getIv(byte[] key) {
		// DES CBC needs an IV of exactly 8 bytes, whatever the key length.
		byte[] retContext = new byte[8];
		// A null or empty key leaves the IV as eight zero bytes instead of throwing.
		if (key != null && key.length != 0) {
			// Copies at most 8 bytes; a 5-byte key gives its 5 bytes followed by 3 zero bytes.
			for (int i = 0; i < retContext.length && i < key.length; i++) {
				retContext[i] = key[i];
			}
		}
		return retContext;

	}
}
