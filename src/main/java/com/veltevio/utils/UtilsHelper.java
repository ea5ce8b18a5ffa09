/*
 * Keeps the last activity passed to a constructor in a static field that the static helpers read,
 * so an instance must be built before getAppName is called. removeDirectory needs no activity.
 */
package com.veltevio.utils;

import android.app.Activity;

import java.io.File;

/**
 * Helpers for the game's activity and files.
 */
public class UtilsHelper {
	private static Activity sActivity;

	public UtilsHelper(Activity activity) {
		sActivity = activity;
	}

	/** Hands the activity to the engine. */
	public native void initNative();

	/** Deletes a folder with all it holds. */
	public static void removeDirectory(String path) {
		File file = new File(path);
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				removeDirectory(child.getPath());
			}
		}
		// Deleted after its children because File.delete fails on a non-empty folder; the result
		// is ignored.
		file.delete();
	}

	public static String getAppName() {
		return sActivity.getApplicationInfo().loadLabel(sActivity.getPackageManager()).toString();
	}
}
