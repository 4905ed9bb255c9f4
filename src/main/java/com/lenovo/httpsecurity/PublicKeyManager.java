/*
 * Fetches and caches the server's public key for SecurityCommunication's encrypted requests.
 * getInstance requires URL to be set first. getPublicKey requests the key on first use and returns
 * DEFAULT_VALUE when the fetch leaves the cache empty.
 */
package com.lenovo.httpsecurity;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicKeyManager implements FixConnector {
	private static PublicKeyManager sKeyMsgInstance = null; // Singleton
	private static String sPublicKey = ""; // cache public key
	public static String URL = "";  // 获取公钥接口
	public static String DEFAULT_VALUE = "";
	
	private PublicKeyManager()
	{}
	
	public static PublicKeyManager getInstance()
	{
		if(TextUtils.isEmpty(URL))
			throw new NullPointerException("Must set PublicKeyManager.URL before gen instance");
		if(sKeyMsgInstance == null)
			sKeyMsgInstance = new PublicKeyManager();
		return sKeyMsgInstance;
	}
	
	@Override
	public void fixConnection(HttpURLConnection conn) {
		// get calls this after setting its own headers, so the key request goes out with
		// Content-Security 0 instead of 1.
		conn.setRequestProperty("Content-Security", "0");
	}

	public String getPublicKey()
	{
		synchronized(sPublicKey)
		{
			if(TextUtils.isEmpty(sPublicKey))
			{
				requestPublicKey();
				if(TextUtils.isEmpty(sPublicKey))
					return DEFAULT_VALUE;
			}
			return sPublicKey;
		}
	}
	/*
	 * 以阻塞方式请求公钥(不加密)
	 */
	public void requestPublicKey()
	{
		String response = "";
		try {
			response = SecurityCommunication.get(URL, new HashMap<String, String>(), this, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Expects a JSON object with leass.key_str. If the request failed, response stays
			// empty, the parse throws, and the cached key is left as it was.
			JSONObject obj = new JSONObject(response);
			JSONObject obj2 = obj.getJSONObject("leass");
			sPublicKey = obj2.getString("key_str");
			Debug.outPut(sPublicKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
