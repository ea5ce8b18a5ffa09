/*
 * Starts the game activity on top of Cocos2d-x and wires up the Java-side services in onCreate:
 * crash handlers, audio, analytics, update, logcat and social helpers. It then closes both
 * analytics sessions in onDestroy. onCreate also stores the activity in the static sContext and
 * builds the static sHandler. The static text-input and clipboard methods therefore only work
 * after onCreate, and they forward UI work to the main thread through that handler.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;
import com.veltevio.jni.exceptionhandler.LogcatPhaser;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.exceptionhandler.UncaughtExceHandler;
import com.veltevio.jni.notification.FRPushNotificationCenter;
import com.veltevio.jni.social.SociaConfig;
import com.veltevio.jni.social.SocialManager;
import com.veltevio.utils.UpdateHelper;
import com.veltevio.utils.UtilsHelper;
import com.veltevio.view.textinput.TextInputJNIListener;
import com.veltevio.view.textinput.TextInputPanel;
import com.veltevio.view.textinput.TextInputWatcher;
import com.tencent.bugly.crashreport.CrashReport;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Cocos2dxActivity implements SociaConfig{
	/**
	 * Read by the handler when it builds a panel or reads the clipboard, and returned by both
	 * static getters.
	 */
	protected static Context sContext;
	/**
	 * Replaced each time MSG_SHOW_TEXT_INPUT is handled, so the setters and closeTextInput act on
	 * the most recent panel and do nothing while none exists.
	 */
	protected static TextInputPanel mTextInput;
	protected static final int MSG_SHOW_TEXT_INPUT=1;
	protected static final int MSG_GET_CLIP_BOARD_STR = 2;
	
	/**
	 * Created in onCreate, so it is bound to the main thread's Looper and runs every message there
	 * whatever thread posted it.
	 */
	public static Handler sHandler;
	
	private UtilsHelper mUtilsHelper;
	
	
	@Override
    protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注册全局未捕获异常捕获接口
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceHandler(this));
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		// The flag starts false, so the first launch deletes that directory under the SD path and
		// then stores true. Nothing here resets the flag, so later launches skip the deletion.
		SharedPreferences preferences = getSharedPreferences("update",MODE_PRIVATE);
		boolean installCleaned = preferences.getBoolean("update", false);
		if(!installCleaned)
		{
			Log.d("TAG","install delete file");
			UpdateHelper.removeMODS(Cocos2dxHelper.getSDPath() + "/zenvetor_kanchanqi");
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("update",true);
			edit.commit();
		}
		
		// Must be set before any message reaches sHandler, because handleMessage builds panels and
		// reads the clipboard through sContext.
		sContext=this;
		mUtilsHelper=new UtilsHelper(this);
		mUtilsHelper.initNative();
		initHelpers();
		initHandler();
		initCrittercism();
		initShare();
		checkOldFiles();
	}
	public void checkOldFiles()
	{
		// Runs the recursive delete on its own thread so that onCreate, on the main thread, does
		// not wait for it.
		new Thread(){
			public void run()
			{
				UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath() + "/LieHuoRes");
				
			};
		}.start();
	}
	public void initCrittercism(){
		CrittercismConfig config = new CrittercismConfig();  
		config.setLogcatReportingEnabled(true);
		config.setNdkCrashReportingEnabled(true);
		config.setNotificationTitle(UtilsHelper.getAppName());
		Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID", config);
	}
	public void initShare(){
		SocialManager.shareManager().setActivity(this);
	}
	private void initHelpers()
	{
		JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
		ApparkJNIWrapper.initFromJava(this);
		FlurryJNIWrapper.initFromJava(this);
		UpdateHelper.initFromJava(this);
		LogcatPhaser.initFromJava(this);
		LogcatPhaser.clearLogcat();
		NativeCrashHandler.initFromJava(this);
		
	}
	@Override
    protected void onStop() {
	    super.onStop();
	    FRPushNotificationCenter.switchToBackstage();
    }
	@Override
    protected void onResume() {
	    super.onResume();
	    FRPushNotificationCenter.toStopNotification(sContext);
    }
	@Override
    protected void onPause() {
	    super.onPause();
    }
	
	
	@Override
    protected void onDestroy() {
	    ApparkJNIWrapper.AppSessionEnd();
	    FlurryJNIWrapper.AppSessionEnd();
		super.onDestroy();
	}
	/**
	 * Reads only item 0 of the primary clip. Returns the empty string when there is no clip
	 * description, the clip is not plain text, or that item has no text.
	 */
	public static String _getClipBoardStr()
	{
		String tempStr="";
        ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
		if ( clipboard.getPrimaryClipDescription() != null &&clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {     
			ClipData cdText = clipboard.getPrimaryClip();
			ClipData.Item itemAt = cdText.getItemAt(0);
			if (itemAt.getText()==null) {
				return tempStr;
			}
			tempStr = itemAt.getText().toString();   
		}
		return tempStr;
	}
	private void initHandler() {
		sHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SHOW_TEXT_INPUT:
					TextInputPanel.TextInputAttribute attr=(TextInputPanel.TextInputAttribute)msg.obj;
					mTextInput=new TextInputPanel(sContext, attr);
					mTextInput.show();
					break;
				// The clipboard text goes to native code as bytes through the text-input listener,
				// because the caller of getClipBoardStr has already returned.
				case MSG_GET_CLIP_BOARD_STR:
					TextInputJNIListener.nativeTextInputReplaceText(TextInputWatcher
							.convert2Byte(_getClipBoardStr()));
					break;
				default:
					break;
				}
			}
		};
	}
	public static void setTextInputInputType(int type)
	{
		if (mTextInput!=null) {
			mTextInput.setKeyBoardInputType(type);
		}
	}
	public static int getTextInputReturnType()
	{
		if (mTextInput!=null) {
			return mTextInput.getKeyBoardReturnType();
		}
		return 0;
	}
	public static void setTextInputReturnType(int type)
	{
		if (mTextInput!=null) {
			mTextInput.setKeyBoardReturnType(type);
		}
	}
    public static void closeTextInput()
	{
		if (mTextInput!=null) {
			mTextInput.dismiss();
		}
	}
	/**
	 * Only packs the arguments into a message, so it can be called from any thread; the panel is
	 * built and shown later on the handler's thread.
	 */
	public static void showTextInput(String title, String content,int maxnum,boolean ismultiline) {
		
		TextInputPanel.TextInputAttribute attr=new TextInputPanel.TextInputAttribute(title, content, maxnum, ismultiline );
		
		Message m=new Message();
		m.what=MSG_SHOW_TEXT_INPUT;
		m.obj=attr;
		sHandler.sendMessage(m);
	}
	public static Context getContext() {
		return sContext;
	}
	/**
	 * Returns the empty string at once. The real text is delivered afterwards through
	 * nativeTextInputReplaceText when sHandler handles MSG_GET_CLIP_BOARD_STR.
	 */
	public static String getClipBoardStr()
	{
		Message m=new Message();
		m.what=MSG_GET_CLIP_BOARD_STR;
		sHandler.sendMessage(m);
		return "";
	}
	public static Context getStaticContext()
	{
		return sContext;
	}
	
	
}
