package com.lormemex.zzb;

import android.Manifest;
import android.app.Activity;

/**
 * Requests storage (image picking).
 */
public class PermissionHelper extends PermissionRequester {
    public PermissionHelper(Activity activity) {
        super(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
