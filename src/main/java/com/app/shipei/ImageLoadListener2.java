/*
 * Reacts to thumbnail loads for ImageAdapter rows. A failure clears the row's tag, and a success
 * in compact mode stores the bitmap's size in the adapter's shared cache. When both layout ratios
 * are 500, it then reports the adapter's stored click position to its listener.
 */
package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener2 implements ImageLoadingListener {
    final ImageAdapter.ImageViewHolder holder;

    ImageLoadListener2(ImageAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load clears the tag, so the next bind of that row loads the picture again.
        holder.photoView.setTag("");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {


        // Normal mode records nothing, so getImageSize keeps returning its default for those URLs.
        if (holder.adapter.compactMode) {
            try {
                // 存入缓存，记录图片的真实宽高（像素）
                if (bitmap != null) {
                    // Keyed by the URI the loader reports, not by the item's "img" value, which
                    // the adapter turns into a thumbnail address before loading.
                    holder.adapter.putImageSize(imageUri, bitmap.getWidth(), bitmap.getHeight());
                    // Fires on each finished load, so several pictures loading in compact mode
                    // call onItemClick several times with the same position.
                    if (holder.adapter.ratioWidth == holder.adapter.ratioHeight && holder.adapter.ratioHeight == 500) {
                        if (holder.adapter.itemClickListener != null) {
                            holder.adapter.itemClickListener.onItemClick(holder.adapter.clickPosition);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
