/*
 * Declares a single native init method that is handed a Context.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;

/**
 * The engine's handler of native crashes.
 */
public class NativeCrashHandler {
	public static native void initFromJava(Context context);
}
