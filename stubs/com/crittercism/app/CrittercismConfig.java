/*
 * Stand-in for the Crittercism crash-report service's settings, which have no jar here. Nothing
 * reports crashes, so the settings are not kept.
 */
package com.crittercism.app;

public class CrittercismConfig {
	public void setLogcatReportingEnabled(boolean enabled) {
	}

	public void setNdkCrashReportingEnabled(boolean enabled) {
	}

	public void setNotificationTitle(String title) {
	}
}
