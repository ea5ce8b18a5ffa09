/*
 * Downloads a new client APK and installs it, while all dialog and toast work runs on the thread
 * that called initFromJava. downloadAndInstallApk builds a confirm dialog and posts it through
 * sProgressHandler. Confirming calls startUpdate, whose background thread asks the handler for a
 * progress dialog, downloads with DownloadHelper, then calls installApk, which also triggers
 * checkOldFiles. initFromJava must run first, since every other method uses the static mContext
 * and sProgressHandler.
 */
package com.veltevio.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

/*自动更新客户端 版本*/
public class UpdateHelper{	
	/**
	 * These are message codes for sProgressHandler; each what value selects one branch in the
	 * handler built by initFromJava.
	 */
	private static final int MSG_TYPE_CREATE_PROGRESS  = 0;
	private static final int MSG_TYPE_SET_MAX  = 1;
	private static final int MSG_TYPE_UPDATE_VALUE = 2;
	private static final int MSG_TYPE_SHOW_UPDATE_HINT = 3;
	private static final int MSG_TYPE_SHOW_TOAST_HINT = 4;
	
	private static Context mContext;
	/**
	 * The shared progress dialog, created lazily by setMaxProgress or updateProgress if no create
	 * message has arrived first.
	 */
	private static ProgressDialog pd;
	private static Handler sProgressHandler = null;
	
	/**
	 * Must run on the handler's thread, and Korean builds swap in a Korean message. The dialog
	 * cannot be cancelled, so it stays up until the toast branch dismisses it.
	 */
	public static void createProgressDialog() {
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setTitle(mContext.getApplicationInfo().name);
		pd.setMessage("正在更新..(KB)");		
		if (UserSystemManager.isKoreaApk()) {
			pd.setMessage("업데이트 중입니다..(KB)");		
		}
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(false);
		pd.show();
	}
	
	public static void checkOldFiles() {
		// Skipped for the kUserSystemJodo user system; otherwise the directory is removed on its
		// own thread so the caller is not blocked.
		if ( UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemJodo ) {
			new Thread() {
				public void run() {
					UtilsHelper.removeDirectory("/zenvetor_kanchanqi");
				}
			}.start();
		}
	}
	
	public static void downloadAndInstallApk(final String apkURL) {
		//数据包路径的最后"/",取该apk名字
		String apkName = apkURL.substring(apkURL.lastIndexOf("/") + 1);
		
		//保存路径
		final String savedPath = new StringBuilder(Cocos2dxHelper.getAbsolutePathOnExternalStorage()).append(apkName).toString();				    
		Log.e("cocos2d-x debug", "savedPath = " + savedPath);
		
		//显示确认提示对话框设定
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("王者沙城");		
		builder.setMessage("检测到新版本客户端\n点击确定开始下载\n(建议在WIFI连接情况下进行下载)");				
		
		//确定按钮
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
			public void onClick(DialogInterface dialog, int which) {
		    	startUpdate(apkURL,savedPath);
			}
		});
		
		// Korean builds replace the title, message and button, and the new listener still calls
		// startUpdate with the same URL and path.
		if (UserSystemManager.isKoreaApk()) {
			builder.setTitle("도룡쟁패");		
			builder.setMessage("새로운 버전이 \n확인되었습니다.클릭하여 \n다운로드 하여 주시기 바랍니다");				
			
			//确定按钮
			builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {			
				public void onClick(DialogInterface dialog, int which) {
			    	startUpdate(apkURL, savedPath);
				}
			});	
		}

		builder.setCancelable(false);
		
		// The builder is shown by the handler, so this method can be called from any thread.
		Message msg = new Message();
		msg.what = MSG_TYPE_SHOW_UPDATE_HINT;
		msg.obj = builder;
		sProgressHandler.sendMessage(msg);
	}

	public static void initFromJava(Context context) {
		mContext = context;
		// A Handler built with no Looper argument binds to the current thread's Looper, so
		// initFromJava must be called on a thread that has one, normally the UI thread.
		sProgressHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {				
				switch (msg.what) {
				case MSG_TYPE_CREATE_PROGRESS:
					createProgressDialog();
					break;
				case MSG_TYPE_SET_MAX:
					setMaxProgress(msg.arg1);
					break;
				case MSG_TYPE_UPDATE_VALUE:
					updateProgress(msg.arg1);
					break;		
				case MSG_TYPE_SHOW_UPDATE_HINT:
					 AlertDialog.Builder b = (AlertDialog.Builder)msg.obj;
					 b.show();
					break;
				case MSG_TYPE_SHOW_TOAST_HINT:
					String text = (String)msg.obj;
					Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
					// Toast messages come only from a failed startUpdate, after the progress
					// dialog was requested, which is why the dialog is dismissed here.
					pd.dismiss();
					break;	
				}
			}
		};
		
	}
	
	/**
	 * Opens the package installer through ACTION_VIEW with the APK MIME type, or shows a toast if
	 * the file is missing. checkOldFiles runs in both cases.
	 */
	public static void installApk(String apkPath) {
		File file = new File(apkPath);
		if (file.exists()) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			mContext.startActivity(intent);								
		} else {
			if (UserSystemManager.isKoreaApk()) {
				Toast.makeText(mContext, "apk파일을 찾지 못하였습니다! 설치실패", Toast.LENGTH_LONG).show();			
			} else {
				Toast.makeText(mContext,"找不到目标apk文件!安装失败", Toast.LENGTH_LONG).show();
			}
			
		}
		checkOldFiles();		
	}
	
	/**
	 * Walks the tree depth first and deletes only files named MODS or UserDefault.xml; directories
	 * themselves are kept.
	 */
	public static void removeMODS(String directory) {
		File file = new File(directory);
		if (file.exists()) {
			if (file.isDirectory()) {
				String[] files = file.list();
				for (int i = 0; i < files.length; i++) {
					StringBuilder fileBuilder = new StringBuilder(directory);
					fileBuilder.append("/").append(files[i]);
					removeMODS(fileBuilder.toString());
				}
			} else {
				Log.d("TAG", "check file name: " + file.getName());
				if (file.getName().equals("MODS") || file.getName().equals("UserDefault.xml")) {
					Log.d("TAG", "delete file: " + file.getName());
					file.delete();
				}
			}
		}
	}
	
	public static void setMaxProgress (int max) {
		if (pd == null)createProgressDialog();
		// Byte counts are shown in KB, so a max of 5,242,880 bytes becomes 5120; integer division
		// drops any remainder.
		pd.setMax(max/1024);
	}
	
	public static void startUpdate(final String apkURL, final String savedPath) {
		new Thread(){
			public void run() {
				Message msg = new Message();
				msg.what = MSG_TYPE_CREATE_PROGRESS;
				// Posted before the download starts so that the dialog exists before progress
				// arrives.
				sProgressHandler.sendMessage(msg);
				
				try {
					// DownloadHelper is given sProgressHandler, the only receiver here for the
					// set-max and update-value codes.
					DownloadHelper downloadHelper = new DownloadHelper(
							mContext, apkURL, savedPath, sProgressHandler);
					
					// Blocks this thread until the download ends; any exception, including a null
					// file reaching toString, leads to the error toast.
					File file = downloadHelper.startDownload(true);
					
					//获到本地安装包路径
					final String apkPath = file.toString();	
					sleep(100);
					installApk(apkPath);
				} catch (Exception e) {
					e.printStackTrace();
					msg = new Message();
					msg.what = MSG_TYPE_SHOW_TOAST_HINT;
					msg.obj = "更新出现错误,请检查网络环境和SD卡容量!";
					
					if (UserSystemManager.isKoreaApk()) {
						msg.obj = "업데이트 오류발생 시, 인터넷환경이나 SD카드 용량을 확인하여 주시기 바랍니다!";
					}
					
					sProgressHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	public static void updateProgress (int v) {
		if (pd == null)createProgressDialog();
		// Uses the same KB scaling as setMaxProgress, so 1536 bytes shows as 1.
		pd.setProgress(v/1024);
	}
}
