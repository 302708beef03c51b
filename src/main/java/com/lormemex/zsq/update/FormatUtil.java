package com.lormemex.zsq.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import com.common.util.AppContext;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Sizes as text, the app's version, random numbers and opening a downloaded apk.
 */
public class FormatUtil {

    /** 1536 -> "1.5KB"; B, KB, MB, GB with up to two decimals. */
    public static String formatBytes(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / 1024.0 / 1024.0) + "MB";
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    public static String formatSize(long size) {
        return formatBytes(size);
    }

    /** [0] = versionName, [1] = versionCode; both "" when the package is unknown. */
    public static String[] getVersionInfo(Context context, String packageName) {
        String[] info = new String[]{"", ""};
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            info[0] = pi.versionName == null ? "" : pi.versionName;
            info[1] = String.valueOf(pi.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String getVersionName(Context context, String packageName) {
        return getVersionInfo(context, packageName)[0];
    }

    /** Version code of the package, as text. */
    public static String getAppVersion(Context context, String packageName) {
        return getVersionInfo(context, packageName)[1];
    }

    /** Random int from min to max, both included. */
    public static int randomBetween(int min, int max) {
        if (max <= min) return min;
        return min + new Random().nextInt(max - min + 1);
    }

    /** Opens the apk file with the package installer. */
    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(AppContext.getContext(), AppContext.getContext().getPackageName() + ".fileprovider", new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApk(String path) {
        installApk(path);
    }
}
