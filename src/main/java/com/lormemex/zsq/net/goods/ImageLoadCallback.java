/*
 * Records the real pixel size of each image loaded in an alternate-layout strip. If that strip was
 * laid out at the 500 by 500 default, it then asks the feed row to redraw. The size is cached
 * under the loaded URI, which is the thumbnail URL that FeedItemViewHolder.bind looks up. Start,
 * failure and cancel events do nothing.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {
    final ImageStripAdapter.ImageViewHolder holder;

    ImageLoadCallback(ImageStripAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (holder.adapter.alternateLayout && loadedImage != null) {
            try {
                holder.adapter.putSize(imageUri, loadedImage.getWidth(), loadedImage.getHeight());
                // The ratio fields come from the last setLayoutSizes call; the size is cached
                // before the redraw so that bind then finds the real size.
                if (holder.adapter.ratioWidth == holder.adapter.ratioHeight && holder.adapter.ratioHeight == 500 && holder.adapter.clickListener != null) {
                    holder.adapter.clickListener.onItemNeedsRefresh(holder.adapter.clickPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
