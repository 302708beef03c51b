/*
 * Handles the photo dialog opened for a page file chooser. Album picks an image, camera goes
 * through the camera permission request, and cancel answers the waiting callbacks.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.ShareDialog2;

class FileChooserCallbackListener implements ShareDialog2.ShareCallback {
    final Liulanqi owner;

    FileChooserCallbackListener(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onAlbum() {
        this.owner.pickImage();
    }

    @Override
    public void onCamera() {
        this.owner.requestCameraPermission();
    }

    @Override
    public void onCancel() {
        // Release the pending file chooser callbacks with no result
        if (this.owner.filePathCallbacks != null) {
            // Each callback field is answered with null and then cleared. Null tells WebView
            // nothing was chosen, and clearing stops a later result from answering it a second
            // time.
            this.owner.filePathCallbacks.onReceiveValue(null);
            this.owner.filePathCallbacks = null;
        }
        if (this.owner.filePathCallback != null) {
            this.owner.filePathCallback.onReceiveValue(null);
            this.owner.filePathCallback = null;
        }
    }
}
