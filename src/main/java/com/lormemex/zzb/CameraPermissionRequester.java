package com.lormemex.zzb;

import android.Manifest;
import android.app.Activity;

/**
 * Requests camera (video capture for a web page).
 */
public class CameraPermissionRequester extends PermissionRequester {
    public CameraPermissionRequester(Activity activity) {
        super(activity, Manifest.permission.CAMERA);
    }
}
