/*
 * Handles the URL response for a share image. A non-empty response clears the loading flag and
 * loads imageUrl into mainImage, with a HechengImageLoadListener that carries the response. An
 * empty response closes the dialog and calls autoShare directly.
 */
package com.lormemex.productdetail;

import com.nostra13.universalimageloader.core.ImageLoader;

class ShareImageLoadCallback implements com.lormemex.zsq.net.account.UrlLoader.UrlCallback {
    private final String imageUrl;
    final Shengcheng owner;
    ShareImageLoadCallback(Shengcheng o, String imageUrl) {
        this.owner = o;
        this.imageUrl = imageUrl;
    }
    @Override
    public void onUrlLoaded(String response) {
        if (response.length() > 0) {
            owner.loading = false;
            ImageLoader.getInstance().displayImage(imageUrl, owner.mainImage, application.defaultDisplayOptions, new HechengImageLoadListener(this, response));
        } else {
            owner.loadingDialog.dismiss();
            owner.autoShare();
        }
    }
}
