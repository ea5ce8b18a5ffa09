/*
 * Shows the SFOnline splash on a white background, then opens xgame and finishes itself so back
 * does not return to the splash.
 */
package com.zenvetor.kanchanqi.chs;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

	@Override
	public void onSplashStop() {

		// 开启主界面
		startActivity(new Intent(this, xgame.class));
		this.finish();		

	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
