/*
 * Two hooks an activity calls on its delegate: one for each key press and one as it is torn down.
 */
package com.veltevio;

import android.view.KeyEvent;

/**
 * What the engine's activity hands on to the application: key presses (true when taken) and its
 * destruction.
 */
public interface BaseAppDelegate {
	boolean onKeyDown(int keyCode, KeyEvent event);

	void beforeDestroy();
}
