/*
 * Stand-in for the cocos2d-x engine's activity (the engine itself is native and not part of this
 * repository). It hands key presses and its destruction to the delegate set in Cocos2dxHelper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Cocos2dxHelper.sDelegate != null && Cocos2dxHelper.sDelegate.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (Cocos2dxHelper.sDelegate != null) {
			Cocos2dxHelper.sDelegate.beforeDestroy();
		}
		super.onDestroy();
	}
}
