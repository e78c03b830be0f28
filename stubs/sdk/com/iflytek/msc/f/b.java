package com.iflytek.msc.f;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Stand-in for the iFlytek speech SDK's data transfer, which no registry serves: it moves the
 * bytes to or from the session's url and returns the bytes that came back, or null when the
 * transfer failed.
 */
class b {

	/**
	 * Sign-in to the speech service, which is not rebuilt here: the stand-in signs in any user
	 * and needs no server.
	 */
	static void a(Context context, String userName, String password, String url) {
	}

	/** Upload: posts the data under its key. */
	byte[] a(Context context, String key, byte[] data, String url)
			throws UnsupportedEncodingException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url
					+ "?key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			return read(connection);
		} catch (IOException e) {
			return null;
		}
	}

	/** Download. */
	byte[] a(Context context, String url) {
		try {
			return read(new URL(url).openConnection());
		} catch (IOException e) {
			return null;
		}
	}

	/** Search: asks the url for the keyword. */
	byte[] a(Context context, String url, String keyword)
			throws UnsupportedEncodingException {
		return a(context, url + "?keyword=" + URLEncoder.encode(keyword, "UTF-8"));
	}

	private static byte[] read(URLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return bytes.toByteArray();
	}
}
