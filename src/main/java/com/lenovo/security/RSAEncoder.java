/*
 * Encrypts and decrypts strings with RSA, cutting the data into blocks and carrying the result as
 * Base64 text. The string methods parse a key from Base64 (PKCS#8 for private keys, X.509 for
 * public keys) or take a Key directly. They convert text to UTF-8 bytes and pass them to enCrypt
 * or deCrypt, which run one doFinal per block. Most methods catch every exception, print it and
 * return null; deCryptPrivateKey instead returns its input when key parsing fails. Other methods
 * generate 1024-bit key pairs and write keys to files with Java object serialization.
 */
package com.lenovo.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncoder {
	/**
	 * Any failure, including a null result from deCrypt(byte[], Key), ends in the catch and gives
	 * null.
	 */
	public static String deCrypt(String crypt, Key key) {
		String returnKey = null;
		try {
			byte[] byteArray = Base64.decode(crypt, Base64.DEFAULT);
			byte[] decryByte = deCrypt(byteArray, key);
			returnKey = new String(decryByte, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return returnKey;
		}
		return returnKey;

	}

	/**
	 * 【解密算法】 根据密钥进行解密算法
	 * 
	 * @param content
	 *            待解密内容
	 * @param key
	 *            密钥
	 * @return 明文
	 */
	public static byte[] deCrypt(byte[] content, Key key) {
		try {
			// The same transformation is used in enCrypt, so data from one can be read by the
			// other with the matching key.
			Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			int inputLen = content.length;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The input is read as back-to-back blocks of getBlockSize() bytes each; the code
			// expects content to be an exact multiple of it.
			int offSet = cipher.getBlockSize();
			byte[] cache;
			int i = 0;
			// 对数据分段解密
			while (inputLen - offSet * i > 0) {
				// Each doFinal decrypts one block on its own and resets the cipher; with a block
				// size of 128, a 256-byte input is decrypted at offsets 0 and 128 and the two
				// plaintexts are joined.
				cache = cipher.doFinal(content, offSet * i,
						offSet);
				out.write(cache);
				i++;
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null, not an exception, for a wrong key, bad padding or an unsupported
			// transformation.
			return null;
		}
	}

	/**
	 * 【解密算法】 根据私钥进行解密算法
	 * 
	 * @param cryptStr
	 *            待解密String（base64）
	 * @param privateKeyStr
	 *            私钥String
	 * @return 明文，获取私钥失败则返回原字符串
	 */
	public static String deCryptPrivateKey(String cryptStr, String privateKeyStr) {
		try {
			// 根据base64私钥，获得私钥
			RSAPrivateKey privateKey = getPrivateKey(privateKeyStr);
			// 根据私钥对base64密文进行解密，获得解密后的string
			return deCrypt(cryptStr, privateKey);
		} catch (Exception e) {
			e.printStackTrace();
			// Only a failure in getPrivateKey reaches this point, because deCrypt(String, Key)
			// catches its own errors and returns null.
			return cryptStr;
		}

	}

	/**
	 * 【解密算法】 根据公钥进行解密算法
	 * 
	 * @param cryptStr
	 *            待解密String（base64）
	 * @param publicKeyStr
	 *            公钥String
	 * @return 明文
	 */
	public static String deCryptPublicKey(String cryptStr, String publicKeyStr) {

		try {
			// 根据base64公钥，获得公钥
			PublicKey publicKey = getPublicKey(publicKeyStr);
			// 根据公钥对加密后的内容进行解密
			return deCrypt(cryptStr, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike deCryptPrivateKey, a failure to parse the key gives null here.
			return null;
		}
	}

	/**
	 * 【加密算法】 根据密钥进行加密
	 * 
	 * @param content
	 *            待加密的源数据 字节码
	 * @param key
	 *            密钥
	 * @return 加密后的数据
	 */
	public static byte[] enCrypt(byte[] content, Key key) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			int inputLen = content.length;
			// Largest plaintext chunk that one RSA encryption takes.
			int offSet = cipher.getBlockSize();
			// Treated as the size of one encrypted block; each chunk's output is placed at a
			// multiple of this value.
			int encryOffSet = cipher.getOutputSize(content.length);
			int encryLen = 0;
			if (content.length % offSet != 0) {
				// Example: with a block size of 117, an output size of 128 and 300 input bytes,
				// there are 3 chunks, so 384 bytes are allocated.
				encryLen = (content.length / offSet + 1) * encryOffSet;
			} else {
				encryLen = (content.length / offSet) * encryOffSet;
			}

			byte[] encryByte = new byte[encryLen];
			int i = 0;
			// 对数据分段加密
			while (inputLen - offSet * i > 0) {
				// Full chunks take offSet bytes; the last one takes only the remainder, which is
				// 66 bytes in the example above, written at offset 256.
				if (inputLen - offSet * i > offSet) {
					cipher.doFinal(content, offSet * i,
							offSet, encryByte, encryOffSet * i);
				} else {
					cipher.doFinal(content, offSet * i,
							inputLen - offSet * i, encryByte, encryOffSet * i);
				}
				i++;
			}
			// The result is the encrypted blocks joined in input order, which is the layout
			// deCrypt reads.
			return encryByte;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 【加密算法】 根据私钥进行加密
	 * 
	 * @param cryptStr
	 *            待加密的源数据String
	 * @param privateKeyStr
	 *            私钥的String
	 * @return 加密后的数据String，加密失败则为null
	 */
	public static String enCryptPrivateKey(String cryptStr, String privateKeyStr) {
		try {
			// 根据密钥得到私钥
			RSAPrivateKey privateKey = getPrivateKey(privateKeyStr);
			// 源数据-转得字节码
			byte[] cryptByte = cryptStr.getBytes("utf-8");
			// 根据私钥对源字节码进行加密-得到加密后的字节数组
			byte[] enCrypt = enCrypt(cryptByte, privateKey);
			// 对加密后的字节数组进行base64编码---得到加密后的字符串
			cryptStr = Base64.encodeToString(enCrypt, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// cryptStr now holds the Base64 ciphertext, not the source text.
		return cryptStr;
	}

	/**
	 * 【加密算法】 根据密钥进行加密
	 * 
	 * @param cryptStr
	 *            待加密的源数据String
	 * @param key
	 *            密钥
	 * @return 加密后的数据String
	 */
	public static String enCryptPrivateKey(String cryptStr, Key key) {
		// Same as the String-key overload, but it skips key parsing, so any Key the cipher accepts
		// can be used.
		try {
			// 源数据-转得字节码
			byte[] cryptByte = cryptStr.getBytes("utf-8");
			// 根据密钥对源字节码进行加密-得到加密后的字节数组
			byte[] enCrypt = enCrypt(cryptByte, key);
			// 对加密后的字节数组进行base64编码---得到加密后的字符串
			return Base64.encodeToString(enCrypt, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 【加密算法】 根据公钥进行加密
	 * 
	 * @param cryptStr
	 *            待加密的源数据String
	 * @param publicKeyStr
	 *            公钥的String
	 * @return 加密后的数据String
	 */
	public static String enCryptPublicKey(String cryptStr, String publicKeyStr) {
		// The publicKeyStr must be Base64 of an X.509-encoded key; if parsing or encryption fails,
		// the result is null.
		try {
			// 根据base64公钥字符串，获得publickey
			PublicKey publicKey = getPublicKey(publicKeyStr);
			// 公钥加密---获得加密后的字节码
			byte[] enCrypt = enCrypt(cryptStr.getBytes("utf-8"), publicKey);
			// 对加密后的字节码进行base64处理---得到加密后的字符串
			return Base64.encodeToString(enCrypt, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 【密钥创建】 创建密钥对
	 * 
	 * @return 密钥对
	 * @throws NoSuchAlgorithmException
	 */
	public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
		// Each call makes a new 1024-bit pair seeded from a fresh SecureRandom, so results differ
		// between calls.
		keyPairGen.initialize(1024, new SecureRandom());
		return keyPairGen.genKeyPair();
	}

	/**
	 * 【密钥获取】 根据base64字符串获得私钥
	 * 
	 * @param privateKeyString
	 *            私钥String（base64编码的PKCS8数据）
	 * @return RSA private key
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * 
	 */
	private static RSAPrivateKey getPrivateKey(String privateKeyString)
			throws NoSuchAlgorithmException, InvalidKeySpecException {

		// 根据private key字符串获得private key bytes数据(base64)
		byte[] keyBytes = Base64.decode(privateKeyString, Base64.DEFAULT);
		// 获得bytes key规格(固定规格)
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		// 获得private key
		RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
				.generatePrivate(keySpec);

		// keySpec expects Base64 of PKCS#8 DER data; a key that is not RSA fails the cast with
		// ClassCastException, which the calling methods catch.
		return key;

	}

	/**
	 * 【密钥获取】 根据base64字符串获得公钥
	 *
	 * @param publicKeyString
	 *            公钥String（base64编码的X509数据）
	 * @return RSA public key
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 *
	 */
	private static PublicKey getPublicKey(String publicKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
		byte[] keyBytes = Base64.decode(publicKeyString, Base64.DEFAULT);
		// The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, or generatePublic
		// throws InvalidKeySpecException.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);

		return publicKey;
	}
	/**
	 * 【生成密钥文件】 将私钥存放在文件
	 * 
	 * @param key
	 *            private key
	 * @param file
	 *            file
	 * @throws RuntimeException 文件无法创建或写入时
	 */
	public static void saveKeyFile(PrivateKey key, File file) {
		// Writes the key as a serialized Java object, not as PKCS#8 bytes, so only
		// ObjectInputStream can read it back; an existing file is overwritten.
		ObjectOutputStream objOutput=null;
		FileOutputStream fileoutput=null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			fileoutput=new FileOutputStream(file);
			objOutput = new ObjectOutputStream(fileoutput);
			objOutput.writeObject(key);
		} catch (Exception e) {
			// Every failure while creating or writing the file is rethrown unchecked, so callers
			// do not need to catch checked exceptions.
			throw new RuntimeException(e);
		}finally{
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			if(null!=fileoutput){
				try {
					fileoutput.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(null!=objOutput){
				try {
					objOutput.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 
	 * 【生成密钥文件】 将公钥 RSAPublicKey 存放在文件
	 * 
	 * @param key
	 *            public key
	 * @param file
	 *            file
	 * @throws RuntimeException 文件无法创建或写入时
	 */
	public static void saveKeyFile(RSAPublicKey key, File file) {
		// Mirrors the private-key overload, with the same serialization format, overwrite
		// behaviour and error handling.
		ObjectOutputStream objInputStream=null;
		FileOutputStream fileout=null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fileout=new FileOutputStream(file);
			objInputStream = new ObjectOutputStream(fileout);
			objInputStream.writeObject(key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}finally{
			if(null!=fileout){
				try {
					fileout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A close failure here is only printed and does not replace an exception already
			// thrown from the try block.
			if(null!=objInputStream){
				try {
					objInputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
