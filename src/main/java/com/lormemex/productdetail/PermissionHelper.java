/*
 * Walks an activity through a list of runtime permissions one at a time and calls a
 * PermissionGrantedCallback once all are held. requestPermissions asks for the first missing
 * entry. The activity has to pass its results to handlePermissionResult and handleActivityResult,
 * which re-ask, show a CountdownDialog offering a retry or the settings screen, fire the callback,
 * or finish the activity. PermissionRetryCallback and PermissionSettingsCallback carry the dialog
 * choices back here.
 */
package com.lormemex.productdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.ViewGroup;

import com.lormemex.zsq.sharedialog.CountdownDialog;

public class PermissionHelper {
    private Activity activity;
    private PermissionGrantedCallback callback;
    /**
     * Default list: camera, then external storage. The order decides which is asked first, and
     * requestCode 101 or 102 is what handlePermissionResult matches on.
     */
    private PermissionInfo[] permissions = new PermissionInfo[]{
            new PermissionInfo("相机", Manifest.permission.CAMERA, "我们需要您允许我们读写你的相机", 101),
            new PermissionInfo("外部存储",Manifest.permission.WRITE_EXTERNAL_STORAGE,"我们需要您允许我们读写你的存储卡，以方便我们读取图片文件", 102)
    };




    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }



    /**
     * Replaces the list with two location permissions plus external storage. Call it before
     * requestPermissions, since every lookup reads this.permissions. The codes stay within 101 and
     * 102, so the results still reach the handler.
     */
    public void initLocationPermissions() {
        this.permissions = new PermissionInfo[]{
                new PermissionInfo("定位", Manifest.permission.ACCESS_COARSE_LOCATION, "我们需要您允许我们读过wifi和移动基站获取定位", 102),
                new PermissionInfo("定位", Manifest.permission.ACCESS_FINE_LOCATION, "我们需要您允许我们通过GPS获取定位", 101),
                new PermissionInfo("定位", Manifest.permission.WRITE_EXTERNAL_STORAGE,"我们需要您允许我们读写你的存储卡，以方便我们读取图片文件", 101)
        };

    }



    /**
     * If no callback is set, a full grant passes without any effect.
     */
    public void setCallback(PermissionGrantedCallback callback) {

        this.callback = callback;

    }



    public void requestPermissions() {

        try {
            // Stays true only if the loop finds nothing missing, in which case the callback fires
            // right away.
            boolean needCheck = true;

            for (PermissionInfo info : this.permissions) {

                if (ContextCompat.checkSelfPermission(activity, info.permission) != PackageManager.PERMISSION_GRANTED) {

                    // Only one permission is requested per call; the result handler calls back
                    // into this method to move on to the next missing one.
                    ActivityCompat.requestPermissions(activity, new String[]{info.permission}, info.requestCode);

                    needCheck = false;

                    break;

                }

            }



            if (needCheck) {

                if (callback != null) {

                    callback.onGranted();

                }

            }

        } catch (Throwable e) {

            // Any throwable is logged and swallowed, so neither a request nor the callback
            // happens.
            Log.e("PermissionHelper", "", e);

        }

    }



    /**
     * Only request codes 101 and 102 are handled; any other code leaves the switch untouched.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 101:

            case 102:

                // An interrupted request hands back empty arrays: it is asked again below.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // Only permissions[0] is examined, matching the single-permission requests
                    // made above. If a rationale may still be shown, the dialog offers a retry. If
                    // it returns false after a denial, the system will not prompt again, so the
                    // dialog leads to the app settings screen instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {

                        dialog = new CountdownDialog(activity, new PermissionRetryCallback(this), 0);
                        dialog.setTitle("权限申请", 18, Color.BLACK);
                        // getRationaleMessage returns null when the permission is not in the
                        // current list.
                        dialog.setContent(getRationaleMessage(permissions[0]), 16, Color.BLACK);
                        dialog.setOkButton("确定", 16, Color.BLACK, new int[0]);
                        dialog.setCancelButton("取消", 16, Color.BLACK, new int[0]);
                        dialog.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show(true);

                    } else {

                        dialog = new CountdownDialog(activity, new PermissionSettingsCallback(this), 0);
                        dialog.setTitle("权限申请", 18, Color.BLACK);
                        dialog.setContent("请在打开的窗口的权限中开启\n<" + getPermissionLabel(permissions[0]) + ">权限，以正常使用本应用", 16, Color.BLACK);
                        dialog.setOkButton("确定", 16, Color.BLACK, new int[0]);
                        dialog.setCancelButton("取消", 16, Color.BLACK, new int[0]);
                        dialog.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show(true);
                    }

                } else {

                    // Reached on a grant or on empty arrays. Either everything is now held, or
                    // requestPermissions asks for the next missing permission; this repeats until
                    // all are granted or one is denied.
                    if (hasAllPermissions()) {

                        if (callback != null) {

                            callback.onGranted();

                        }

                    } else {

                        requestPermissions();

                    }

                }

                break;

        }

    }
    /**
     * Holds the most recent prompt; each denial replaces it with a new instance.
     */
    CountdownDialog dialog;



    /**
     * 12345 is the code PermissionSettingsCallback passes to openAppSettings. Coming back from
     * settings without every permission finishes the activity.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 12345:

                if (hasAllPermissions()) {

                    if (callback != null) {

                        callback.onGranted();

                    }

                } else {

                    activity.finish();

                }

                break;

        }

    }



    /**
     * Checks every entry of the current list and returns true for an empty list.
     */
    public boolean hasAllPermissions() {

        for (PermissionInfo info : this.permissions) {

            if (ContextCompat.checkSelfPermission(activity, info.permission) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }

        return true;

    }



    /**
     * Opens this app's details page in system settings for a result. If the launch throws, it logs
     * and returns false, and handleActivityResult is then never reached for this attempt.
     */
    boolean openAppSettings(int requestCode) {

        try {

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));

            intent.addCategory(Intent.CATEGORY_DEFAULT);

            activity.startActivityForResult(intent, requestCode);

            return true;

        } catch (Throwable e) {

            Log.e("PermissionHelper", "", e);

            return false;

        }

    }



    /**
     * Linear search by permission name; the null checks make a null list or entry fall through to
     * a null result.
     */
    private String getRationaleMessage(String permission) {

        if (this.permissions != null) {

            for (PermissionInfo info : this.permissions) {

                if (info != null && info.permission != null && info.permission.equals(permission)) {

                    return info.message;

                }

            }

        }

        return null;

    }



    /**
     * Same search as getRationaleMessage, returning the label placed inside the settings prompt,
     * or null when absent.
     */
    private String getPermissionLabel(String permission) {

        if (this.permissions != null) {

            for (PermissionInfo info : this.permissions) {

                if (info != null && info.permission != null && info.permission.equals(permission)) {

                    return info.label;

                }

            }

        }

        return null;

    }



    /**
     * One permission's display label, manifest name, rationale text, and the request code used
     * when asking for it.
     */
    private static class PermissionInfo {

        public String label;

        public String permission;

        public String message;

        public int requestCode;



        public PermissionInfo(String label, String permission, String message, int requestCode) {

            this.label = label;

            this.permission = permission;

            this.message = message;

            this.requestCode = requestCode;

        }

    }



    /**
     * Invoked once all listed permissions are held, from requestPermissions,
     * handlePermissionResult or handleActivityResult.
     */
    public static interface PermissionGrantedCallback {

        public void onGranted();

    }
}
