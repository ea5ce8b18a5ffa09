/*
 * Two native entry points: initFromJava hands a Context to native code, and AppSessionEnd closes
 * the session.
 */
package com.veltevio.jni.analyze;

import android.content.Context;

/**
 * Appark analytics, kept by the engine's native code.
 */
public class ApparkJNIWrapper {
	public static native void initFromJava(Context context);

	public static native void AppSessionEnd();
}
