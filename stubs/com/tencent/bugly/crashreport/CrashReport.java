/*
 * Stand-in for the Bugly crash-report service, which has no jar here: it only records that
 * reporting was set up.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	public static void initCrashReport(Context context, String appId, boolean debug) {
		Log.d("CrashReport", "crash reporting for " + context.getPackageName() + " with app id " + appId);
	}
}
