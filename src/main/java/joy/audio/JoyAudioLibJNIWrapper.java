/*
 * Creates a shared instance on first use; its native initFromJava receives a Context, and the
 * instance holds no fields.
 */
package joy.audio;

import android.content.Context;

/**
 * The engine's audio library.
 */
public class JoyAudioLibJNIWrapper {
	private static JoyAudioLibJNIWrapper sInstance;

	public static JoyAudioLibJNIWrapper sharedInstance() {
		if (sInstance == null) {
			sInstance = new JoyAudioLibJNIWrapper();
		}
		return sInstance;
	}

	public native void initFromJava(Context context);
}
