/*
 * Permission callback that opens the Dengluyaoqing2 scanner once PermissionHelper reports the
 * permission as granted.
 */
package com.lormemex.productdetail;

class InviteCallbackB implements PermissionHelper.PermissionGrantedCallback {
    final Dengluyaoqing2 owner;

    InviteCallbackB(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onGranted() {
        owner.openScanner();
    }
}
