/*
 * Holder that a request fills with a response header value for its caller.
 */
package com.lenovo.httpsecurity;

public class HeadInfoOutPut {
	public String mContent_Security = null; // 响应头Content-Security的值,为"1"时表示响应已加密
	/*
	 * 如果响应头中没有该字段,则为null,此时不对响应进行解密
	 */
}
