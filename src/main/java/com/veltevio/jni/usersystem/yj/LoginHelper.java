/*
 * Sends a blocking HTTP GET and returns the body. executeHttpGet is static, and the shared
 * instance holds no state.
 */
package com.veltevio.jni.usersystem.yj;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Asks the game's server over HTTP.
 */
public class LoginHelper {
	private static LoginHelper sInstance;

	public static LoginHelper getInstance() {
		if (sInstance == null) {
			sInstance = new LoginHelper();
		}
		return sInstance;
	}

	/** The response's body, trimmed, or null when the request fails. */
	public static String executeHttpGet(String url) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			// Any status other than 200, other 2xx codes included, gives null without the body
			// being read.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			// UTF-8 is used only when the response names no charset; surrounding whitespace is
			// then trimmed.
			return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
		} catch (IOException e) {
			Log.e("LoginHelper", "GET " + url, e);
			return null;
		}
	}
}
