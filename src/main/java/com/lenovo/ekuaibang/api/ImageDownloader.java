/*
 * Downloads one image over HttpURLConnection and decodes it into a Bitmap. The connection is
 * released on every path.
 */
package com.lenovo.ekuaibang.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image by its absolute URL.
 */
public final class ImageDownloader {

	/**
	 * GETs the URL and decodes the body. A status other than 200 throws; a body that is no image
	 * gives null.
	 */
	public static Bitmap download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Timeouts are in milliseconds: 5 s to connect and 10 s per read. Either one expiring
		// throws an IOException out of download.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			InputStream in = connection.getInputStream();
			// The inner finally closes the stream even when decoding throws.
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} finally {
			// Runs after the non-200 throw as well, so a rejected request does not keep the
			// connection.
			connection.disconnect();
		}
	}
}
