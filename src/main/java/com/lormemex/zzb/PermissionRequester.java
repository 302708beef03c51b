package com.lormemex.zzb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a fixed set of runtime permissions and reports the outcome once through the callback.
 * When the user has refused with "don't ask again", the app's settings page is opened (request
 * code 12345) and the result is checked again on return.
 */
public abstract class PermissionRequester {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static final int REQUEST_CODE = 12345;

    protected final Activity activity;
    protected final String[] permissions;
    protected PermissionCallback callback;

    protected PermissionRequester(Activity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean hasPermission() {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        if (hasPermission()) {
            if (callback != null) callback.onGranted();
            return;
        }
        boolean canAskAgain = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                canAskAgain = true;
            }
        }
        if (!canAskAgain && Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) callback.onDenied();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        if (callback == null) return;
        if (hasPermission()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
