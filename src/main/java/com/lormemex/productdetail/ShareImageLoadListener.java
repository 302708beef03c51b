/*
 * Finishes sharing an image URL. Once the image loader fetches the image, it dismisses the
 * Liulanqi progress dialog and shares the disk-cached file. A failed load only dismisses the
 * dialog, and start and cancel events are ignored.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormemex.zsqdlb.util.FileUtil;

class ShareImageLoadListener implements ImageLoadingListener {
    final ShareUrlRunnable owner;

    ShareImageLoadListener(ShareUrlRunnable shareUrlRunnable) {
        this.owner = shareUrlRunnable;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        this.owner.owner.owner.progressDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.owner.owner.owner.progressDialog.dismiss();
        // Share the cached file, giving it a .png name if it has none
        String path = ImageLoader.getInstance().getDiskCache().get(str).toString();
        if (FileUtil.fileExists(path)) {
            // Example: for a cache file "abc", the existing "abc.png" is reused, or the file is
            // copied to it. If the copy fails, the unsuffixed path is shared. Nothing is shared
            // when the cache file is missing.
            if (!path.contains(".png")) {
                if (FileUtil.fileExists(path + ".png")) {
                    path = path + ".png";
                } else if (FileUtil.copyFile(path, path + ".png")) {
                    path = path + ".png";
                }
            }
            this.owner.owner.owner.shareUrl(path);
        }
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
