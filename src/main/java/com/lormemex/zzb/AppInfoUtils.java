package com.lormemex.zzb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Package version lookups and the file path behind a picked image.
 */
public class AppInfoUtils {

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

    /** File path of the image an ACTION_PICK result points at; "" when it cannot be resolved. */
    public static String getImagePath(Context context, Intent data) {
        if (data == null || data.getData() == null) return "";
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return "";
    }
}
