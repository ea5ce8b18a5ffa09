/*
 * Finds non-system apps on the device, either all installed ones or only those with a running
 * process, and wraps each in an instance of this class holding label, icon, package name, pid and
 * process name. checkPakcage starts the scan on a background thread and passes a Handler along so
 * results can come back to the UI thread. dialog shows the blocking warning that closes the
 * calling activity once confirmed. The isChecking flag is the shared state that decides whether a
 * new scan thread is started.
 */
package com.bralaro.killprocess;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPackageUtil {
    private String appLabel;// 应用程序标签
    private Drawable appIcon;// 应用程序图像
    private String pkgName;// 包名
    /**
     * Process id of the running process; stays 0 for entries built by queryAllAppInfo.
     */
    private int pid;
    private String processName;
    private static final String TAG = "TAG";
    /**
     * Read by checkPakcage, which starts no new scan while this is true.
     */
    public static boolean isChecking = false;

    /**
     * Starts the scan on a new thread so the package and process queries stay off the caller's
     * thread; the handler goes to the worker so it can post back.
     */
    public static void checkPakcage(Context context, Handler handler) {
        //开启线程获取运行程序列表
        if (!isChecking) {
            LOG.d(TAG, "start check");
            new Thread(new GetPackages(context, handler)).start();

        } else {
            LOG.d(TAG, "checking");
        }
    }

    /**
     * Type 1 selects the installed-app message; any other value selects the running-app message.
     */
    public static void dialog(final Activity context, String appName, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (type == 1)
            builder.setMessage("防外挂系统检测到您手机安装了\u201C" + appName + "\u201D软件，该软件涉嫌修改游戏数据，请卸载该软件并清理内存后再启动游戏！");
        else builder.setMessage("防外挂系统检测到您手机运行了\u201C" + appName + "\u201D软件，" + "该软件涉嫌修改游戏数据，" +
                "请退出该软件并清理内存后再启动游戏！");

        builder.setTitle("错误");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming also finishes the activity that showed the dialog.
                context.finish();
            }
        });
        // Not cancelable, so back or outside taps cannot dismiss it and the confirm button is the
        // only way out.
        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * 封装应用程序的信息
     */
    public static CheckPackageUtil getAppInfo(PackageManager pManager, ApplicationInfo info, int pid, String processName) {
        // Unlike queryAllAppInfo, this takes pid and process name from the caller rather than from
        // the ApplicationInfo.
        CheckPackageUtil appinfo = new CheckPackageUtil();
        appinfo.setAppLabel(info.loadLabel(pManager).toString());
        appinfo.setAppIcon(info.loadIcon(pManager));
        appinfo.setPkgName(info.packageName);
        appinfo.setPid(pid);
        appinfo.setProcessName(processName);
        return appinfo;
    }

    /*
     * 通过包管理器 获取到所有的安装包遍历封装到 对象 集合中
     * */
    public static List<CheckPackageUtil> queryAllAppInfo(ActivityManager mActivityManager, Context context) {
        List<CheckPackageUtil> apps = new ArrayList<CheckPackageUtil>();
        // 获取包的管理者
        PackageManager pManager = context.getPackageManager();

        // 获取到安装包的基本信息
        List<ApplicationInfo> installedApplications = pManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // 循环获取安装包对象
        for (ApplicationInfo info : installedApplications) {
            // Any app with FLAG_SYSTEM set is skipped, so only user-installed apps are returned.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                LOG.d(TAG, "排除系统应用：" + info.packageName);
                continue;
            }

            // 封装应用程序信息类
            CheckPackageUtil appinfo = new CheckPackageUtil();
            appinfo.setAppLabel(info.loadLabel(pManager).toString());
            appinfo.setAppIcon(info.loadIcon(pManager));
            appinfo.setPkgName(info.packageName);
            // Process name comes from the manifest info and pid is left unset, so these entries
            // say nothing about whether the app is running.
            appinfo.setProcessName(info.processName);
            apps.add(appinfo);
        }
        return apps;
    }

    public static List<CheckPackageUtil> queryAllRunningAppInfo(ActivityManager mActivityManager, Context context) {
        PackageManager pManager = context.getPackageManager();

        // 获取到安装包的基本信息
        List<ApplicationInfo> installedApplications = pManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // The same system-app filter as queryAllAppInfo runs first, so only user apps are matched
        // against running processes.
        List<ApplicationInfo> userApplications = new ArrayList<>();
        for (ApplicationInfo application : installedApplications) {
            if ((application.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                LOG.d(TAG, "排除系统应用：" + application.packageName);
                continue;
            }
            userApplications.add(application);
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        // Maps each package name to the process that hosts it; one process can list several
        // packages in pkgList.
        Map<String, ActivityManager.RunningAppProcessInfo> runningApps = new HashMap<>();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            final int pid = info.pid;
            final String processName = info.processName;
            LOG.i(TAG, "processName: " + processName + "  pid: " + pid);
            final String[] pkgList = info.pkgList;
            for (int i = 0, len = pkgList.length; i < len; i++) {
                final String packageName = pkgList[i];
                LOG.i(TAG, "packageName " + packageName + " at index " + i+" in process "+pid);
                // If one package shows up in two processes, put overwrites, so the later process
                // wins: pid 100 then pid 200 leaves 200.
                runningApps.put(packageName, info);
            }
        }
        // 循环获取安装包对象
        List<CheckPackageUtil> appList = new ArrayList<>();
        for (ApplicationInfo info : userApplications) {
            // Only user apps with an entry in the running map are kept, each with the pid and name
            // of its mapped process.
            if (runningApps.containsKey(info.packageName)) {
                appList.add(getAppInfo(pManager, info, runningApps.get(info.packageName).pid, runningApps.get(info.packageName).processName));
            }
        }
        return appList;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public int getPid() {
        return pid;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
