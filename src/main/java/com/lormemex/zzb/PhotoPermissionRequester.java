package com.lormemex.zzb;

import android.Manifest;
import android.app.Activity;

/**
 * Requests camera and storage for taking a photo.
 */
public class PhotoPermissionRequester extends PermissionRequester {
    public PhotoPermissionRequester(Activity activity) {
        super(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
