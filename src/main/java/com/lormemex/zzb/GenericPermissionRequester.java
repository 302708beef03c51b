package com.lormemex.zzb;

import android.Manifest;
import android.app.Activity;

/**
 * Requests storage, camera and microphone that web pages ask for.
 */
public class GenericPermissionRequester extends PermissionRequester {
    public GenericPermissionRequester(Activity activity) {
        super(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }
}
