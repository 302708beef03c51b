/*
 * Permission callback that opens the Dengluyaoqing scanner once PermissionHelper reports the
 * permission as granted.
 */
package com.lormemex.productdetail;

class InviteCallbackA implements PermissionHelper.PermissionGrantedCallback {
    final Dengluyaoqing owner;

    InviteCallbackA(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onGranted() {
        owner.openScanner();
    }
}
