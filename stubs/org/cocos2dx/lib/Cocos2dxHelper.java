/*
 * Stand-in for the cocos2d-x engine's helper: the delegate that receives key presses, and the
 * external-storage paths the game writes to.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Environment;

import com.veltevio.BaseAppDelegate;

public class Cocos2dxHelper {
	static BaseAppDelegate sDelegate;
	private static String sPackageName;

	static void init(Context context) {
		sPackageName = context.getPackageName();
	}

	public static void setFDelegate(BaseAppDelegate delegate) {
		sDelegate = delegate;
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The game's own folder on external storage, ending in "/". */
	public static String getAbsolutePathOnExternalStorage() {
		return getSDPath() + "/" + sPackageName + "/";
	}
}
