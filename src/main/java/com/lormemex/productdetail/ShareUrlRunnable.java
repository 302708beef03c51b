/*
 * UI-thread step for sharing an image URL. It shows the progress dialog, then has the image loader
 * display the URL into placeholderIcon. ShareImageLoadListener then dismisses the dialog and
 * shares the cached file.
 */
package com.lormemex.productdetail;

import com.nostra13.universalimageloader.core.ImageLoader;

class ShareUrlRunnable implements Runnable {
    final ShareMessageHandler owner;
    private final String url;

    ShareUrlRunnable(ShareMessageHandler handler, String str) {
        this.owner = handler;
        this.url = str;
    }

    @Override
    public void run() {
        this.owner.owner.progressDialog.show();
        ImageLoader.getInstance().displayImage(this.url, this.owner.owner.placeholderIcon, application.buildPlainDisplayOptions(), new ShareImageLoadListener(this));
    }
}
