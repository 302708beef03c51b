/*
 * Records a display size for each image URL in the owning adapter's sizeCache once Universal Image
 * Loader finishes a sent-video row's image. The stored width is the owner's imageMaxSize and the
 * height keeps the bitmap's aspect ratio. A failed load only clears the view's tag.
 */
package com.lormemex.zsq.net.category.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.app.shipei.Dimensions;

class BannerImageSizeListener implements ImageLoadingListener {
    BannerImageSizeListener(ChatAdapter.SentVideoHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onLoadingStarted(String str, View view) {
    }
    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        view.setTag("");
    }
    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // Only the first completed load for a URL is measured; a key that already has an entry is
        // left as it is.
        if (holder.owner.sizeCache.get(str) == null) {
            int scaledHeight = 0;
            int maxSize;
            try {
                maxSize = holder.owner.imageMaxSize;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                if (bitmapWidth == bitmapHeight) {
                    maxSize = holder.owner.imageMaxSize;
                } else if (bitmapWidth < bitmapHeight) {
                    scaledHeight = holder.owner.imageMaxSize;
                    int scaledWidth = (int) ((double) holder.owner.imageMaxSize / bitmapHeight * bitmapWidth);
                } else {
                    int scaledSide = (int) ((double) holder.owner.imageMaxSize / bitmapWidth * bitmapHeight);
                }
                // Full configured width, height scaled by the bitmap's aspect ratio
                scaledHeight = (int) ((double) bitmapHeight / bitmapWidth * maxSize);
            } catch (Exception e) {
                // A null bitmap or owner lands here with scaledHeight still 0, so a 0 by 0 entry
                // is stored for the URL.
                maxSize = 0;
                e.printStackTrace();
            }
            // Example: imageMaxSize 300 and a 200 by 400 bitmap give a height of 400 / 200 * 300 =
            // 600, so 300 by 600 is cached.
            Dimensions forKey = new Dimensions();
            forKey.width = maxSize;
            forKey.height = scaledHeight;
            holder.owner.sizeCache.put(str, forKey);
        }
    }
    @Override
    public void onLoadingCancelled(String str, View view) {
    }
    final ChatAdapter.SentVideoHolder holder;
}
