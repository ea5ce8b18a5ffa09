/*
 * Looks for a fixed list of package names, first among running apps and then among installed ones.
 * The constructor sets the shared CheckPackageUtil.isChecking flag, and run always clears it in
 * finally, so the flag marks exactly one scan in progress. A running match wins over an installed
 * one. Only the first match is reported, as message 110 with arg1 the type and obj the app label.
 */
package com.bralaro.killprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.List;

/**
 * One anti-cheat scan: a known cheat or memory-editor tool that is running is reported with type 2,
 * else one that is installed with type 1, as message 110 to the handler (obj its label).
 */
public class GetPackages implements Runnable {
    private static final String TAG = "GetPackages";
    /**
     * Names must match exactly: List.contains compares with equals, so a prefix or a different
     * case never matches.
     */
    private static final List<String> CHEAT_PACKAGES = Arrays.asList(
            "catch_.me_.if_.you_.can_",   // GameGuardian
            "cn.mm.gk",                   // 八门神器
            "org.sbtools.gamehack",       // 烧饼修改器
            "com.huluxia.gametools",      // 葫芦侠
            "com.cih.game_cih",           // GameCIH
            "com.xxAssistant");           // 叉叉助手
    private final Context mContext;
    private final Handler mHandler;

    /**
     * Building an instance is what marks a scan as in progress, so build one only when it will be
     * run, or the flag stays set.
     */
    public GetPackages(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // Set on the caller's thread, so that a second resume cannot start a second scan.
        CheckPackageUtil.isChecking = true;
    }

    @Override
    public void run() {
        try {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Starts as 2, the running case, and drops to 1 only when no running process matched.
            int type = 2;
            CheckPackageUtil found = findCheat(CheckPackageUtil.queryAllRunningAppInfo(activityManager, mContext));
            if (found == null) {
                type = 1;
                found = findCheat(CheckPackageUtil.queryAllAppInfo(activityManager, mContext));
            }
            if (found != null) {
                LOG.d(TAG, "cheat found: " + found.getPkgName() + " type " + type);
                mHandler.obtainMessage(110, type, 0, found.getAppLabel()).sendToTarget();
            }
        } catch (Exception e) {
            LOG.d(TAG, "scan failed: " + e);
        } finally {
            CheckPackageUtil.isChecking = false;
        }
    }

    /**
     * Returns the first app, in the order the query gives, whose package is listed; null for an
     * empty list or no match.
     */
    private static CheckPackageUtil findCheat(List<CheckPackageUtil> apps) {
        for (CheckPackageUtil app : apps) {
            if (CHEAT_PACKAGES.contains(app.getPkgName())) {
                return app;
            }
        }
        return null;
    }
}
