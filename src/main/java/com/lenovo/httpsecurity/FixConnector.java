/*
 * Callback that lets a caller change a connection before its request is sent.
 */
package com.lenovo.httpsecurity;

import java.net.HttpURLConnection;

public interface FixConnector {
	public void fixConnection(HttpURLConnection conn);
}
