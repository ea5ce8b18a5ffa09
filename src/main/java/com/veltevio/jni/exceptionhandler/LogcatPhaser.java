/*
 * Declares a native init, and clears the device log by running the logcat -c command in a child
 * process.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * The engine reads the log for its crash reports; this clears it at start-up.
 */
public class LogcatPhaser {
	public static native void initFromJava(Context context);

	public static void clearLogcat() {
		try {
			// exec returns once the process starts, so the clear is not awaited; a failure to
			// start is only logged.
			Runtime.getRuntime().exec(new String[] {"logcat", "-c"});
		} catch (IOException e) {
			Log.e("LogcatPhaser", "logcat -c failed", e);
		}
	}
}
