/*
 * Carries every request as a form-encoded HTTP POST: send logs the URL and each parameter, encodes
 * the list as UTF-8, runs the post on a new client with fixed timeouts, and returns the body only
 * for status 200. Every failure path ends in a null return rather than an exception.
 */
package com.lenovo.ekuaibang.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	public static String send(String url, List paramList) {
		Log.v("请求服务器url：", url);
		HttpPost httpPost = new HttpPost(url);
		// A URL with no host, e.g. a bare path, never reaches the network and returns null below.
		if (!TextUtils.isEmpty(httpPost.getURI().getHost())) {
			String result = null;
			// A null or empty list sends a POST with no body.
			if (paramList != null && paramList.size() > 0) {
				Log.v("请求服务器", "参数如下：");
				for (Iterator iterator = paramList.iterator(); iterator
						.hasNext();) {
					NameValuePair nvp = (NameValuePair) iterator.next();
					// 打印参数 (secret values are masked)
					String name = nvp.getName();
					// Values named pass or token are logged as *** so credentials stay out of the
					// log.
					boolean secret = "pass".equals(name) || "token".equals(name);
					Log.v(name == null ? "null" : name,
							nvp.getValue() == null ? "null"
									: (secret ? "***" : nvp.getValue()));
				}
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(paramList,
							"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			HttpResponse response = null;
			try {
				// A new client on every call, with a 5000 ms connect timeout and a 10000 ms socket
				// read timeout.
				HttpClient client = new DefaultHttpClient();
				client.getParams().setParameter("http.connection.timeout",
						Integer.valueOf(5000));
				client.getParams().setParameter("http.socket.timeout",
						Integer.valueOf(10000));
				response = client.execute(httpPost);
				Log.v("getStatusCode:",
						String.valueOf(response.getStatusLine().getStatusCode()));
				Header[] headers = response.getAllHeaders();
				for (int i = 0; i < headers.length; i++) {
					Log.v("headers" + i, headers[i].getName() + ":"
							+ headers[i].getValue());
				}
				// Any status other than 200 leaves result null, and the body is not read.
				if (response != null
						&& response.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(response.getEntity());
				}
				Log.v("请求服务器返回结果：", result == null ? "null" : result);
			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}

			return result;
		}
		Log.v("请求服务器", "host=null");
		return null;
	}
}
