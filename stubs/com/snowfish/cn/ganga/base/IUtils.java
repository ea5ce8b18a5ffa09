/*
 * Stand-in for the Yijie (snowfish) sign-in and billing SDK: reads the app's manifest meta-data.
 */
package com.snowfish.cn.ganga.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class IUtils {
	public static String getMetaDataString(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getChannelId(Context context) {
		return getMetaDataString(context, "CHANNEL_ID");
	}
}
