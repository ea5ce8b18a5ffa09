/*
 * Stand-in for the Crittercism crash-report service's settings, which have no jar here.
 */
package com.crittercism.app;

public class CrittercismConfig {
	boolean logcatReporting;
	boolean ndkCrashReporting;
	String notificationTitle;

	public void setLogcatReportingEnabled(boolean enabled) {
		logcatReporting = enabled;
	}

	public void setNdkCrashReportingEnabled(boolean enabled) {
		ndkCrashReporting = enabled;
	}

	public void setNotificationTitle(String title) {
		notificationTitle = title;
	}
}
