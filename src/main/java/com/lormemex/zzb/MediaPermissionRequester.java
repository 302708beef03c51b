package com.lormemex.zzb;

import android.Manifest;
import android.app.Activity;

/**
 * Requests camera and microphone (WebRTC).
 */
public class MediaPermissionRequester extends PermissionRequester {
    public MediaPermissionRequester(Activity activity) {
        super(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }
}
