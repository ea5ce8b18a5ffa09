/*
 * Routes the back key to the SFOnline exit flow and ends the game only on a confirmed exit; xgame
 * registers itself through setMainActivity on the static instance before keys arrive.
 */
package com.zenvetor.kanchanqi.chs;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.KeyEvent;

import com.veltevio.BaseAppDelegate;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

public class FRApplication extends Application implements BaseAppDelegate {

	Activity mActivity;
	
	public void setMainActivity(Activity act){
		mActivity =act;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("TAG", "KEYCODE_BACK。。。");
			SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
				
			     // 没有提供第三方退出界面。
			     public void onNoExiterProvide() {
			            Log.d("TAG", "onNoExiterProvide。。。");
			        }
				@Override
				public void onSDKExit(boolean result) {
					Log.d("TAG", "onSDKExit。。。");
					Log.d("TAG", "result: "+result);
			           // Only a true result closes the activity and ends the process; false leaves
			           // the game running.
			           if (result){
			        	   mActivity.finish();
			        	    System.exit(0);
			           }
				}
			});
			// Back is consumed here; other keys return false and are left unhandled.
			return true;
		}
		return false;
	}

	@Override
	public void beforeDestroy() {
		
	}

	static FRApplication sharedApplication = null;
	public static FRApplication sharedApplication(){
		if (sharedApplication == null) {
			// Created with new, so this is not the instance Android creates for the app.
			sharedApplication = new FRApplication();
		}
		return sharedApplication;
	}	
}
