package com.lormemex.productdetail;

class PermissionCallback implements PermissionHelper.PermissionGrantedCallback {
    final Qidong owner;

    PermissionCallback(Qidong splash) {
        this.owner = splash;
    }

    /**
     * Startup goes on only after every requested permission is granted.
     */
    @Override
    public void onGranted() {
        this.owner.startMainAfterDelay();
    }
}
