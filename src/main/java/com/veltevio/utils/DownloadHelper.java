/*
 * Streams an HTTP response body into a file on the calling thread, which blocks until the copy
 * ends, and can post progress to the handler. The handler first gets the content length in arg1,
 * then after each read the running byte total in arg1. The connection is always disconnected and
 * the streams closed, even when the copy fails.
 */
package com.veltevio.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a path, telling the handler its length (message 1) and the bytes read so
 * far (message 2).
 */
public class DownloadHelper {
	private static final int MSG_SET_MAX = 1;
	private static final int MSG_UPDATE_VALUE = 2;

	private final String mUrl;
	private final String mSavedPath;
	private final Handler mHandler;

	public DownloadHelper(Context context, String url, String savedPath, Handler handler) {
		mUrl = url;
		mSavedPath = savedPath;
		mHandler = handler;
	}

	/** With showProgress the handler is told how far the download is. */
	public File startDownload(boolean showProgress) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			// Any status other than 200 throws before the file is opened, so an existing file at
			// the path stays as it was.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + mUrl);
			}
			if (showProgress) {
				// getContentLength gives -1 when the server sends no length, so the posted maximum
				// can be -1.
				mHandler.obtainMessage(MSG_SET_MAX, connection.getContentLength(), 0).sendToTarget();
			}
			File file = new File(mSavedPath);
			file.getParentFile().mkdirs();
			// FileOutputStream truncates any existing file at the path before the copy starts.
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				// Reads in 8 KB chunks with one progress message per read, so a 1 MB body posts at
				// least 128 updates.
				byte[] buffer = new byte[8192];
				int read;
				int total = 0;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					total += read;
					if (showProgress) {
						mHandler.obtainMessage(MSG_UPDATE_VALUE, total, 0).sendToTarget();
					}
				}
			}
			return file;
		} finally {
			connection.disconnect();
		}
	}
}
