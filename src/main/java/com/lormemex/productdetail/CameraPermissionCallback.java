/*
 * Once PermissionHelper reports a grant, starts camera capture on the Liulanqi owner.
 */
package com.lormemex.productdetail;

class CameraPermissionCallback implements PermissionHelper.PermissionGrantedCallback {
    final Liulanqi owner;

    CameraPermissionCallback(Liulanqi browserActivity) {
        this.owner = browserActivity;
    }

    @Override
    public void onGranted() {
        this.owner.startCamera();
    }
}
