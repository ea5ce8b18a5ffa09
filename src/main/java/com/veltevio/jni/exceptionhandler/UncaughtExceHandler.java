/*
 * Chains onto whichever uncaught-exception handler was the default when this one was constructed.
 * Each crash is first logged with the package and thread name, then passed on.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was the default before.
 */
public class UncaughtExceHandler implements Thread.UncaughtExceptionHandler {
	private final Context mContext;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	public UncaughtExceHandler(Context context) {
		mContext = context;
		// Read once, here: an instance built after this one is installed as default chains to this
		// one.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("UncaughtExceHandler", mContext.getPackageName() + " crashed in " + thread.getName(), ex);
		// With no earlier handler, the exception stops here after logging.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
