/*
 * Once the permission helper reports a grant, has the owning Caotao run wakeUpFromIntent.
 */
package com.lormemex.productdetail;

class ReloadCallback implements PermissionHelper.PermissionGrantedCallback {
    final Caotao owner;

    ReloadCallback(Caotao target) {
        owner = target;
    }
    @Override
    public void onGranted() {
        owner.wakeUpFromIntent();
    }
}
