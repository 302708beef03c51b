/*
 * When PermissionHelper reports a grant, calls the Liulanqi owner's reloadIfPermissionRequested.
 */
package com.lormemex.productdetail;

class ReloadPermissionCallback implements PermissionHelper.PermissionGrantedCallback {
    final Liulanqi owner;

    ReloadPermissionCallback(Liulanqi browserActivity) {
        this.owner = browserActivity;
    }

    @Override
    public void onGranted() {
        this.owner.reloadIfPermissionRequested();
    }
}
