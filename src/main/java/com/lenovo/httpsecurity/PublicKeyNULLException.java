/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.lenovo.httpsecurity;

/**
 * 公钥获取失败
 *
 */
public class PublicKeyNULLException extends Exception{
	private static final long serialVersionUID = 3827684492211199194L;

	public PublicKeyNULLException(String msg)
	{
		super(msg);
	}
}
