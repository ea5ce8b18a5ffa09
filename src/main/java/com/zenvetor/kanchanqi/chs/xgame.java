/*
 * Main game activity: loads native code when the class loads, sets up the user system and the
 * shared FRApplication delegate on create, and forwards lifecycle calls to the SFOnline SDK. Each
 * resume starts a package scan whose warnings arrive at mHandler.
 */
package com.zenvetor.kanchanqi.chs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.BaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.Constan;
import com.bralaro.killprocess.CheckPackageUtil;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class xgame extends BaseActivity implements Constan {
	private static Activity mActivity;

	static {
		NativeLoader.loadNative();
	}
	
	/**
	 * Deletes the file whose path is saved under UPDATED_APK_NAME, then clears the saved path so
	 * the next start does not try again.
	 */
	public void checkInstalledAPK() {
		SharedPreferences settings = getSharedPreferences("FLAMINGO_GAME", MODE_PRIVATE);
		File file = new File(settings.getString("UPDATED_APK_NAME", ""));
		if (file.exists())
			file.delete();
		
		settings.edit().putString("UPDATED_APK_NAME", "").commit();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// What 110 carries the app name in obj and the dialog type in arg1.
			switch (msg.what) {
			case 110:
				CheckPackageUtil.dialog(xgame.this, (String) msg.obj, msg.arg1);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A failure to load the user system is only printed, so the activity still finishes
		// creating.
		try {
			UserSystemManager.sharedInstance().load(this, UserSystemConfig.UserSystemType.kUserSystemYj,
						false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The activity is registered before the delegate is set, so back-key handling has an
		// activity to finish.
		FRApplication.sharedApplication().setMainActivity(this);
		Cocos2dxHelper.setFDelegate(FRApplication.sharedApplication());

		checkInstalledAPK();
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		Log.d("TAG", "xgame onDestroy。。。");
		mActivity = null;
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("TAG", "xgame onPause。。。");		
		SFOnlineHelper.onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("TAG", "xgame onResume。。。");
		// Runs on every resume, so returning to the game rescans unless a scan is already marked
		// in progress.
		CheckPackageUtil.checkPakcage(this,mHandler);
		SFOnlineHelper.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("TAG", "xgame onStop。。。");
		SFOnlineHelper.onStop(this);
	}

}
