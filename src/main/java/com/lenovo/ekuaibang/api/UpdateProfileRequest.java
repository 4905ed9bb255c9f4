/*
 * Updates the user's profile with a multipart POST instead of HttpUtil, so an avatar image can
 * travel with the text fields. execute delegates to send, which puts the token, an optional 160 by
 * 160 JPEG avatar and any non-null text fields into one multipart entity, posts it to the account
 * setting endpoint, logs the reply and returns it as a string. Network failures become a null
 * result in execute.
 */
package com.lenovo.ekuaibang.api;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class UpdateProfileRequest extends ApiRequest {
	private Bitmap avatar;
	private String email;
	private String gender;
	private String mobileNumber;
	private String nickName;

	public UpdateProfileRequest(final String _nick_name, final Bitmap bitmap) {
		this.nickName = _nick_name;
		this.gender = null;
		this.email = null;
		this.avatar = bitmap;
		this.mobileNumber = null;
	}

	@Override
	public final String execute() {
		// Only IOException is caught here; runtime exceptions thrown in send reach the caller.
		try {
			return send();
		} catch (IOException e) {
			// As in HttpUtil, a request that fails on the network gives no reply.
			e.printStackTrace();
			return null;
		}
	}

	private String send() throws IOException {
		final HttpClient httpclient = new DefaultHttpClient();
		final BasicHttpContext localContext = new BasicHttpContext();
		final String path = "http://api.service-mall.example" + "/account/setting.json";
		final HttpPost httpPost = new HttpPost(path);
		httpPost.addHeader("charset", "UTF-8");
		final MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		// The token is read without a null check on LongPrefs.store, so the store must be set
		// before execute.
		String s = LongPrefs.store.getToken();
		final StringBody stringBody = new StringBody(s);
		reqEntity.addPart("token", stringBody);
		if (this.avatar != null) {
			// The avatar is scaled to exactly 160 by 160 with filtering, ignoring its aspect
			// ratio, so a 320 by 240 image is stretched into a square.
			final Bitmap small = Bitmap.createScaledBitmap(this.avatar, 160, 160, true);
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// The image is written as JPEG at quality 100, and the bytes are attached under
			// face_img with the file name faceImg.jpg.
			small.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			final byte[] bytes = stream.toByteArray();
			ByteArrayBody bin = new ByteArrayBody(bytes, "faceImg.jpg");
			reqEntity.addPart("face_img", bin);
		}
		if (this.nickName != null) {
			// Nick name and gender are encoded as UTF-8 explicitly; token, email and mobile number
			// use StringBody's default charset.
			StringBody body = new StringBody(this.nickName, Charset.forName("UTF-8"));
			reqEntity.addPart("nick_name", body);
		}
		if (this.gender != null) {
			StringBody body3 = new StringBody(this.gender, Charset.forName("UTF-8"));
			reqEntity.addPart("gender", body3);
		}
		if (this.email != null) {
			final StringBody body5 = new StringBody(this.email);
			reqEntity.addPart("email", body5);
		}
		if (this.mobileNumber != null) {
			final StringBody body6 = new StringBody(this.mobileNumber);
			reqEntity.addPart("mobile_number", body6);
		}

		httpPost.setEntity(reqEntity);
		final HttpResponse httpResponse = httpclient.execute(httpPost, localContext);
		final HttpEntity entity2 = httpResponse.getEntity();
		s = EntityUtils.toString(entity2);
		String ss;
		// Only the logged copy replaces null with the text null; the caller still receives s
		// exactly as EntityUtils returned it.
		if (s == null) {
			ss = "null";
		} else {
			ss = s;
		}
		Log.v("\u670d\u52a1\u5668\u8fd4\u56de\u7ed3\u679c\uff1a", ss);

		return s;
	}
}
