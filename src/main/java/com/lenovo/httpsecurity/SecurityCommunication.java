/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a string. The
 * encrypt methods wrap the plain ones. Each makes a fresh key per call, encrypts it with the
 * server's public key from PublicKeyManager, DES-encrypts the form fields with it, and sends only
 * body and rkey through get or post. It then decrypts the reply with the same key when the server
 * marks it with Content-Security 1. The plain methods share one flow: set headers and timeouts,
 * send, map the status code to a body or an exception, and unwrap gzip. Every exception leaves
 * through rethrowUnchecked unchanged.
 */
package com.lenovo.httpsecurity;

import android.util.Log;

import com.lenovo.security.DESEncoder;
import com.lenovo.security.RSAEncoder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.HttpResponseException;

/**
 * HTTP请求工具,支持参数加密的get/post请求以及文件上传
 */
public class SecurityCommunication {
	/** get请求方式*/
	public static final String GET = "get";
	/** post请求方式*/
	public static final String POST = "POST";
	/** 表单请求的Content-Type*/
	public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
	/** 超时时间(毫秒),为0时使用默认值*/
	private static int sTimeout = 0;     
	
	private static String TAG = "SecurityCommunication";
	/**
	 * 加密的get请求
	 */
	public static String encryptGet(String url, Map params) {
		// The key lives only in this call, so only this call can decrypt its response. Each call
		// makes a new key and therefore a new rkey.
		String res = "";
		// 随机生成加密key
		String key = UUIDGenerator.getUUID();

		// 获取公钥
		String publicKey = PublicKeyManager.getInstance().getPublicKey();

		// The random key reaches the server only as rkey, encrypted with the public key. The
		// server needs rkey to recover the key that encrypts body.
		String rkey = RSAEncoder.enCryptPublicKey(key, publicKey);
		
        // 生成参数串
        StringBuilder paramsStr = new StringBuilder();
        // Joins pairs as key=value with &, in the map's iteration order. For example, a=1 and b="x
        // y" give a=1&b=x+y; values pass through URLEncoder and keys are appended as given.
        Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
        	// The separator goes only before the second and later pairs, so the string never
        	// starts with &.
        	if(paramsStr.length() > 0) {
        		paramsStr.append("&");
        	}
        	Map.Entry entry = (Map.Entry) iterator.next();
        	paramsStr.append((String) entry.getKey());
        	paramsStr.append("=");
        	// Keys and values are cast to String, so other types fail with ClassCastException, and
        	// a null value fails inside URLEncoder.
        	paramsStr.append(java.net.URLEncoder.encode((String) entry.getValue()));
        }
        
        // 加密参数串
        String body = DESEncoder.encrypt(paramsStr.toString(), key);
        
        // 生成发送的参数
        Map newParams = new HashMap();
        // Only these two fields reach the server; the original parameters travel inside body.
        newParams.put("body", body);
        newParams.put("rkey", rkey);
        // 请求
        HeadInfoOutPut outPut = new HeadInfoOutPut();
        // No FixConnector is passed, so the request keeps Content-Security 1. outPut receives the
        // response's Content-Security header for the check below.
        res = get(url, newParams, null, outPut);
        if(outPut.mContent_Security != null)
        {
			// The reply is decrypted only when the header equals exactly "1". A missing or
			// different header returns the text as received.
			if(outPut.mContent_Security.equals("1"))
				res = DESEncoder.decrypt(res, key); // 解密
        }
		return res;
	}
	
	/**
	 * 加密的post请求
	 */
	public static String encryptPost(String url, Map params) {
		// Same key, rkey and body steps as encryptGet, but the two fields are sent in a
		// form-encoded POST body instead of the query string.
		String res = "";
		// 随机生成加密key
		String key = UUIDGenerator.getUUID();

		// 获取公钥
		String publicKey = PublicKeyManager.getInstance().getPublicKey();

		String rkey = RSAEncoder.enCryptPublicKey(key, publicKey);
		
        // 生成参数串
        StringBuilder paramsStr = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
        	if(paramsStr.length() > 0) {
        		paramsStr.append("&");
        	}
        	Map.Entry entry = (Map.Entry) iterator.next();
        	paramsStr.append((String) entry.getKey());
        	paramsStr.append("=");
        	paramsStr.append(java.net.URLEncoder.encode((String) entry.getValue()));
        }
        
        // 加密参数串
        String body = DESEncoder.encrypt(paramsStr.toString(), key);
        
        // 生成发送的参数
        Map newParams = new HashMap();
        newParams.put("body", body);
        newParams.put("rkey", rkey);
        // 请求
        HeadInfoOutPut outPut = new HeadInfoOutPut();
		// The three-argument post writes body and rkey form-encoded and fills outPut with the
		// response header.
		res = post(url, newParams, outPut);
        if(outPut.mContent_Security != null)
        {
			if(outPut.mContent_Security.equals("1"))
				res = DESEncoder.decrypt(res, key); // 解密
        }
		return res;
	}
	
	/**
	 * 加密的post请求
	 * @param files 文件
	 */
	public static String encryptPost(String url, Map params, Map files) {
		// Only params are encrypted into body. The files map is handed to the multipart upload as
		// it is, so each file's bytes are sent beside the body and rkey fields.
		String res = "";
		// 随机生成加密key
		String key = UUIDGenerator.getUUID();

		// 获取公钥
		String publicKey = PublicKeyManager.getInstance().getPublicKey();

		String rkey = RSAEncoder.enCryptPublicKey(key, publicKey);
		
        // 生成参数串
        StringBuilder paramsStr = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
        	if(paramsStr.length() > 0) {
        		paramsStr.append("&");
        	}
        	Map.Entry entry = (Map.Entry) iterator.next();
        	paramsStr.append((String) entry.getKey());
        	paramsStr.append("=");
        	paramsStr.append(java.net.URLEncoder.encode((String) entry.getValue()));
        }
        
        // 加密参数串
        String body = DESEncoder.encrypt(paramsStr.toString(), key);
        
        // 生成发送的参数
        Map newParams = new HashMap();
        newParams.put("body", body);
        newParams.put("rkey", rkey);
        // 请求
        HeadInfoOutPut outPut = new HeadInfoOutPut();
		// Goes to the multipart post, where body and rkey become text parts and each file becomes
		// its own part.
		res = post(url, newParams, files, outPut);
        if(outPut.mContent_Security != null)
        {
			if(outPut.mContent_Security.equals("1"))
				res = DESEncoder.decrypt(res, key); // 解密
        }
		return res;
	}
	
	/**
	 * 非加密的get请求
	 * @param fixConnector 请求发出前用于修改连接设置,一般业务上使用时应该传null
	 * @param outPut 需要从返回中获取更多信息时可以传入该参数,默认传null
	 */
	public static String get(String url, Map params, FixConnector fixConnector, HeadInfoOutPut outPut) {
		// The whole body sits in one try so that every checked exception, including the
		// HttpResponseException thrown below, is passed on through rethrowUnchecked.
		try {
		// In encrypted calls, params here holds only body and rkey.
		Log.i(TAG, "httpSecurityCommunication:URI="+url +"    params="+params);
		
		// 生成参数串
        StringBuilder paramsStr = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
        	if(paramsStr.length() > 0) {
        		paramsStr.append("&");
        	}
        	Map.Entry entry = (Map.Entry) iterator.next();
        	paramsStr.append((String) entry.getKey());
        	paramsStr.append("=");
        	paramsStr.append(java.net.URLEncoder.encode((String) entry.getValue()));
        }
        
        URL address = null;
        if(url.endsWith("?")) {
        	address = new URL(url + paramsStr.toString());
        }else {
        	address = new URL(url + "?" + paramsStr.toString());
        }
        
        // openConnection does not connect yet, so all the settings below must come before
        // getResponseCode.
        HttpURLConnection conn = (HttpURLConnection) address.openConnection();
        // The connect timeout keeps the platform default unless sTimeout is set.
        conn.setReadTimeout(5 * 1000);  // 超时时间(默认为5秒)  
        conn.setDoInput(true);  
        conn.setDoOutput(false);  // 有输出流时Android会把GET改为POST
        conn.setUseCaches(false);  
        conn.setRequestMethod("GET");
        conn.setRequestProperty("connection", "keep-alive"); 
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE);
        conn.setRequestProperty("Content-Security", "1");
        conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
        // A nonzero sTimeout replaces both the connect timeout and the 5 s read timeout.
        if(sTimeout != 0)
       	{
       		conn.setConnectTimeout(sTimeout);
       		conn.setReadTimeout(sTimeout);
       	}
        // fixConnector runs after every header is set, so any change it makes takes effect.
        // PublicKeyManager uses it to send Content-Security 0.
        if(fixConnector != null)
        	fixConnector.fixConnection(conn);
        
        // This sends the request and blocks until the status line arrives. A network failure
        // throws here and leaves through the catch.
        int code = conn.getResponseCode();
        boolean isGzipEncoding = false;
        // Only a Content-Encoding of exactly gzip is unwrapped; any other value is read as plain
        // UTF-8.
        String encoding = conn.getHeaderField("Content-Encoding");
        if(encoding != null && encoding.equals("gzip"))
        	isGzipEncoding = true;
        
        // The header is copied before the body is read, and it is null when the server sent none.
        if(outPut != null)
        	outPut.mContent_Security = conn.getHeaderField("Content-Security");
        String temp = "";
		// Only 200 returns a body. Every other status, including other 2xx and redirect codes,
		// ends in an exception.
		switch(code)
        {
        case 200:
        	if( isGzipEncoding )
        	{
        		InputStream in = conn.getInputStream();
        		InputStreamReader ginStream = new InputStreamReader(new GZIPInputStream(in), "UTF-8");
        		StringBuilder strBuilder = new StringBuilder();
        		int data = -1; 
        		// InputStreamReader decodes UTF-8, so each read returns one UTF-16 unit, and the
        		// char cast keeps it whole.
        		while( (data = ginStream.read()) != -1 )
        		{
        			strBuilder.append((char)data);
        		}
        		temp = strBuilder.toString();
        	}
        	else
        	{
	        	InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
	        	StringBuilder strBuilder = new StringBuilder();
	        	int data = -1; 
	        	while( (data = in.read()) != -1 )
	        	{
	        		strBuilder.append((char)data);
	        	}
	        	temp = strBuilder.toString();
        	}
			break;
        // 1001 and 1002 are server-specific statuses. They surface as HttpResponseException with
        // that code, so callers can tell them apart.
        case 1001:
        	throw new HttpResponseException(code, "errorCode : 1001 need update RSA publicKey!!");
        case 1002:
        	throw new HttpResponseException(code, "errorCode : 1002 can not decrypt body!!");
        case 404:
        	throw new HttpResponseException(code, "not fonud such address");
        case 403:
        	throw new HttpResponseException(code, "request forbided");	
        // Any code not listed throws a plain Exception whose message holds the code.
        default:
        	throw new Exception("undefine error:"+code);
        }
		return temp;
		} catch (Throwable t) {
			// rethrowUnchecked never returns. The throw only tells the compiler the method ends
			// here, and the original exception propagates unchanged.
			throw rethrowUnchecked(t);
		}
	}
	
	/**
	 * 非加密的post请求
	 * @param outPut 需要从返回中获取更多信息时可以传入该参数,默认传null
	 */
	public static String post(String url, Map params, HeadInfoOutPut outPut) {
		try {
		Log.i(TAG, "httpSecurityCommunication:URI="+url +"    params="+params);
		
		// Unlike get, the url is used as given and the parameters go in the request body.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(5 * 1000);  // 超时时间(默认为5秒)  
        conn.setDoInput(true);  
        conn.setDoOutput(true);  
        conn.setUseCaches(false);  
        conn.setRequestMethod(POST); 
        conn.setRequestProperty("connection", "keep-alive"); 
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE);
        conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
        conn.setRequestProperty("Content-Security", "1");        
        if(sTimeout != 0)
       	{
       		conn.setConnectTimeout(sTimeout);
       		conn.setReadTimeout(sTimeout);
       	}
        
        // 生成参数串
        StringBuilder paramsStr = new StringBuilder();
        // getOutputStream connects the request, so every request property must be set before this
        // line.
        OutputStream out = conn.getOutputStream();
        Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
        	if(paramsStr.length() > 0) {
        		paramsStr.append("&");
        	}
        	Map.Entry entry = (Map.Entry) iterator.next();
        	paramsStr.append((String) entry.getKey());
        	paramsStr.append("=");
        	paramsStr.append(java.net.URLEncoder.encode((String) entry.getValue()));
        }

		// After URL encoding the values are ASCII, so the default charset used by getBytes does
		// not change them.
		out.write(paramsStr.toString().getBytes());
		out.flush();
        
        // The body is written and flushed before the status is read, because reading the status
        // completes the request.
        int code = conn.getResponseCode();
        boolean isGzipEncoding = false;
        String encoding = conn.getHeaderField("Content-Encoding");
        if(encoding != null && encoding.equals("gzip"))
        	isGzipEncoding = true;
        
        if(outPut != null)
        	outPut.mContent_Security = conn.getHeaderField("Content-Security");
        String temp = "";
		switch(code)
        {
        case 200:
        	if( isGzipEncoding )
        	{
        		InputStream in = conn.getInputStream();
        		InputStreamReader ginStream = new InputStreamReader(new GZIPInputStream(in), "UTF-8");
        		StringBuilder strBuilder = new StringBuilder();
        		int data = -1; 
        		while( (data = ginStream.read()) != -1 )
        		{
        			strBuilder.append((char)data);
        		}
        		temp = strBuilder.toString();
        	}
        	else
        	{
	        	InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
	        	StringBuilder strBuilder = new StringBuilder();
	        	int data = -1; 
	        	while( (data = in.read()) != -1 )
	        	{
	        		strBuilder.append((char)data);
	        	}
	        	temp = strBuilder.toString();
        	}
			break;
        case 1001:
        	throw new HttpResponseException(code, "errorCode : 1001 need update RSA publicKey!!");
        case 1002:
        	throw new HttpResponseException(code, "errorCode : 1002 can not decrypt body!!");
        case 404:
        	throw new HttpResponseException(code, "not fonud such address");
        case 403:
        	throw new HttpResponseException(code, "request forbided");	
        default:
        	throw new Exception("undefine error:"+code);
        }
		return temp;
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}
	
	/**
	 * 文件上传
	 * @param params 参数
	 * @param files 文件
	 * @param outPut 需要从返回中获取更多信息时可以传入该参数,默认传null
	 */
	public static String post(String url, Map params, Map files, HeadInfoOutPut outPut) {
		// Builds a multipart/form-data request. Each text field is a part, each file is a part
		// with a filename, and a closing delimiter ends the body.
		try {
		Log.i(TAG, "httpSecurityCommunication:URI="+url +"    params="+params);
		
        // A new random boundary per request separates the parts and is repeated in the
        // Content-Type header.
        String BOUNDARY = java.util.UUID.randomUUID().toString(); // 边界标识
        String PREFIX = "--", LINE_END = "\r\n";
        // This local CONTENT_TYPE hides the class constant, so this request declares
        // multipart/form-data with the boundary.
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
        
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(5 * 1000);  // 超时时间(默认为5秒)  
        conn.setDoInput(true);  
        conn.setDoOutput(true);  
        conn.setUseCaches(false);  
        conn.setRequestMethod(POST); 
        conn.setRequestProperty("connection", "keep-alive"); 
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE+";boundary="+BOUNDARY);
        conn.setRequestProperty("Content-Security", "1");        
        conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
        if(sTimeout != 0)
       	{
       		conn.setConnectTimeout(sTimeout);
       		conn.setReadTimeout(sTimeout);
       	}
        
        // 生成参数串
        StringBuilder paramsStr = new StringBuilder();
    	// Each field becomes "--B", CRLF, the Content-Disposition, Content-Type and
    	// Content-Transfer-Encoding lines, a blank line, then the value and CRLF. Values are not
    	// URL-encoded here.
    	Iterator iterator = params.entrySet().iterator();
        while(iterator.hasNext()) {
    		Map.Entry entry = (Map.Entry) iterator.next();
    		
			paramsStr.append(PREFIX);
			paramsStr.append(BOUNDARY);
			paramsStr.append(LINE_END);
			paramsStr.append("Content-Disposition: form-data; name=\"" + (String)entry.getKey() + "\"" + LINE_END);
			paramsStr.append("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END);
			paramsStr.append("Content-Transfer-Encoding: 8bit" + LINE_END);
			paramsStr.append(LINE_END);
			// Values are cast to String, so every entry of params must hold a String.
			paramsStr.append((String)entry.getValue() + LINE_END);
        }
        
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        outStream.write(paramsStr.toString().getBytes());
        
        // 发送文件
        if(files != null) {
    		// files may be null, in which case only the fields and the closing delimiter are sent.
    		iterator = files.entrySet().iterator();
    		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();

			// 生成文件信息串
			String str1 = "Content-Disposition: form-data; name=\"" + (String)entry.getKey() + "\"; filename=\""
		        			           + entry.getValue() + "\"" + LINE_END;
			// Each entry must map a field name to a File. The filename written in the header is
			// the value's string form, which for a File is its path.
			StringBuilder filesStr = new StringBuilder();
        	filesStr.append(PREFIX);
        	filesStr.append(BOUNDARY);
        	filesStr.append(LINE_END);
        	filesStr.append(str1);
	        filesStr.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
	        filesStr.append(LINE_END);

			outStream.write(filesStr.toString().getBytes());
			// A missing or unreadable file throws here, before any of its bytes are written.
			InputStream is = new FileInputStream((File)entry.getValue());
			try
			{
				byte[] buffer = new byte[1024]; 
				int len = 0; 
				while( (len = is.read(buffer)) != -1 )
				{ 
					outStream.write(buffer, 0, len); 
				}
			}catch(Exception e)
			{
				// The exception is rethrown after the finally block runs, so the upload stops at
				// this file.
				throw e;
			}finally
			{
				// The stream is closed and the CRLF that ends the part is written even when
				// copying failed.
				is.close();
				outStream.write(LINE_END.getBytes());
			}
        }
        }
        
        // The closing delimiter is the boundary with "--" on both sides, for example "--B--" then
        // CRLF.
        byte[] end_data = (PREFIX+BOUNDARY+PREFIX + LINE_END).getBytes();
        outStream.write(end_data);  
        // Flushing before getResponseCode makes sure every part has been handed to the connection.
        outStream.flush();
        
        int code = conn.getResponseCode();
        boolean isGzipEncoding = false;
        String encoding = conn.getHeaderField("Content-Encoding");
        if(encoding != null && encoding.equals("gzip"))
        	isGzipEncoding = true;
        
        if(outPut != null)
        	outPut.mContent_Security = conn.getHeaderField("Content-Security");
        String temp = "";
		switch(code)
        {
        case 200:
        	if( isGzipEncoding )
        	{
        		InputStream in = conn.getInputStream();
        		InputStreamReader ginStream = new InputStreamReader(new GZIPInputStream(in), "UTF-8");
        		StringBuilder strBuilder = new StringBuilder();
        		int data = -1; 
        		while( (data = ginStream.read()) != -1 )
        		{
        			strBuilder.append((char)data);
        		}
        		temp = strBuilder.toString();
        	}
        	else
        	{
	        	InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
	        	StringBuilder strBuilder = new StringBuilder();
	        	int data = -1; 
	        	while( (data = in.read()) != -1 )
	        	{
	        		strBuilder.append((char)data);
	        	}
	        	temp = strBuilder.toString();
        	}
			break;
        case 1001:
        	throw new HttpResponseException(code, "errorCode : 1001 need update RSA publicKey!!");
        case 1002:
        	throw new HttpResponseException(code, "errorCode : 1002 can not decrypt body!!");
        case 404:
        	throw new HttpResponseException(code, "not fonud such address");
        case 403:
        	throw new HttpResponseException(code, "request forbided");	
        default:
        	throw new Exception("undefine error:"+code);
        }
		return temp;
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * 设置连接超时,不设置则为默认值
	 * @param time 超时时间(毫秒)
	 */
	public static void setTimeOut(int time)
	{
		// Zero and negative values are ignored, so once a timeout is set it can be changed to
		// another positive value but never back to 0.
		if(time > 0)
			sTimeout = time;
	}
	
	/**
	 * 获取当前设置的连接超时时间
	 */
	public static int getTimeOut()
	{
		// 0 means no timeout has been set and the defaults in get and post apply.
		return sTimeout;
	}

	// 原样抛出异常,受检异常也不需要在方法上声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// At each call site T is inferred as RuntimeException, so checked exceptions need no
		// throws clause. The cast is erased, so the original throwable is thrown unchanged, and
		// the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
