/*
 * Shows a confirm dialog as soon as it is constructed, inviting the user to turn on this app's
 * accessibility service, and offers the checks that decide whether that guide applies. The
 * dialog's callback sends the confirm press back to openAccessibilitySettings. shouldShowGuide
 * combines an install check on the com.tencent.mm package, a version check and a running-service
 * lookup. The lookup first scans at most 100 running services, then all of them, matching both
 * this app's package and the service class name. The version helpers read the installed version
 * name through PackageManager and can reduce it to a dotless integer.
 */
package com.syridex.autopaste;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;

import java.util.List;

public class AutoPasteGuide {
    Context context;
    ConfirmDialog dialog;

    public AutoPasteGuide(Context context) {
        this.context = context;
        dialog = new ConfirmDialog(context);
        // The dialog is shown before its title, content and buttons are set, so the texts are
        // applied to an already visible dialog.
        dialog.show(new GuideCallback(this), 0, dialog.dpToPx(300));

        dialog.setTitle("开启【多图分享，自动粘贴】", 16, Color.parseColor("#6B696B"));
        dialog.setSubtitle("", 16, Color.parseColor("#D6D2D6"));
        dialog.setContent("到[设置->辅助功能->无障碍->" + context.getResources().getString(R.string.app_name) + "]去开启分享朋友圈自动粘贴文字功能", 16, Color.parseColor("#635D63"));

        dialog.setCancelButton("取消", 16, Color.parseColor("#9C969C"));
        dialog.setConfirmButton("开启", 16, Color.parseColor("#10C2B5"));
        dialog.setOtherButton("", 16, Color.parseColor("#10C2B5"));
    }

    /**
     * 判断微信的版本是否过时，当前始终返回 false
     */
    public boolean isWeChatOutdated() {
        String iver = getPackageVersion("com.tencent.mm");

        if (iver.equals("6.7.3")) {
        }

        return false;
    }


    /**
     * 指定的 App 是否安装
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned info and its signatures are
            // not used.
            context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean shouldShowGuide() {
        // Returns the running state of the service only when com.tencent.mm is installed and
        // isWeChatOutdated is false, which it always is; otherwise returns false.
        return (isPackageInstalled("com.tencent.mm") && (!isWeChatOutdated())) ?
                isServiceRunning() : false;
    }

    /**
     * 获取指定 App 的版本名，未安装时返回 "0"
     */
    public String getPackageVersion(String PackageName) {
        String iver = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(PackageName, 0);
            iver = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return iver;
    }

    /**
     * 返回去掉点号后的版本号，解析失败时返回 700
     */
    public int getPackageVersionCode(String PackageName) {
        int versionCode;

        String verString = getPackageVersion(PackageName);
        // Removes every dot, so "6.7.3" becomes 673 and the default "0" for a missing package
        // becomes 0.
        verString = StringUtil.replaceAllSafe(verString, ".", "");
        try {
            versionCode = Integer.parseInt(verString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Any name that is still not a plain integer after the dots are removed, such as one
            // containing letters, falls back to 700.
            versionCode = 700;
        }
        return versionCode;
    }
    public void openAccessibilitySettings() {
        try {
            // Failures to start the settings screen are caught and only logged.
            Intent i = new Intent( android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public boolean isServiceRunning() {
        String service = "com.syridex.Wxpzt.AutoPasteService";
        return isServiceActive(context, service);
    }

    /**
     * 判断指定服务是否运行着
     */
    private boolean isServiceActive(Context context, String serviceName) {
        boolean serviceActive = isServiceRunningInApp(context, serviceName);
        // The scan capped at 100 services runs first; the full list is scanned only when that scan
        // finds nothing.
        return serviceActive ? serviceActive : isServiceRunningOnSystem(serviceName);
    }

    /**
     * 在前 100 个正在运行的服务中查找本 App 的指定服务
     */
    private boolean isServiceRunningInApp(Context context, String serviceName){
        ActivityManager myActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = myActivityManager.getRunningServices(100);
        if (mServiceList.size() > 0) {
            for (int i = 0; i < mServiceList.size(); i++) {
                String name = mServiceList.get(i).service.getClassName().toString();//取得正在运行的服务
                // Both the package and the class name must match, so a service with the same name
                // from another app is not counted.
                if (mServiceList.get(i).service.getPackageName().equals(context.getPackageName()) &&
                        name.equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在系统所有正在运行的服务中查找本 App 的指定服务
     */
    private boolean isServiceRunningOnSystem(String serviceName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
            if(serviceName.equals(info.service.getClassName()) &&
                    context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
