/*
 * Reads the platform's Android ID from secure settings, through the engine activity's static
 * context.
 */
package com;

import android.provider.Settings;

import com.veltevio.BaseActivity;

/**
 * The device's identity.
 */
public class Device {
	public static String getDeviceId() {
		return Settings.Secure.getString(BaseActivity.getStaticContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
