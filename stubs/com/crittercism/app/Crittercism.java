/*
 * Stand-in for the Crittercism crash-report service, which has no jar here: it only records that
 * reporting was set up.
 */
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism {
	public static void initialize(Context context, String appId, CrittercismConfig config) {
		Log.d("Crittercism", "crash reporting for " + context.getPackageName() + " with app id " + appId);
	}
}
