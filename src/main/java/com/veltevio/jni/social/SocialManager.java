/*
 * Creates one shared instance on first use; it holds the last activity given to setActivity.
 */
package com.veltevio.jni.social;

import android.app.Activity;

/**
 * Keeps the activity that social sharing works from.
 */
public class SocialManager {
	private static SocialManager sManager;
	private Activity mActivity;

	public static SocialManager shareManager() {
		if (sManager == null) {
			sManager = new SocialManager();
		}
		return sManager;
	}

	/**
	 * Replaces any activity set earlier.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}
}
