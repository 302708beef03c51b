package com.lormemex.zsq.net.category.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.app.shipei.Dimensions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageSizeCacheListener implements ImageLoadingListener {
  final ChatAdapter owner;

  ImageSizeCacheListener(ChatAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  // Caches the view width and the height scaled to the bitmap's aspect ratio.
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    int imageHeight = 0;
    int imageWidth = 0;
    try {
      imageWidth = view.getWidth();
      if (imageWidth < 10) {
        imageWidth = view.getMeasuredWidth();
        if (imageWidth < 10) {
          return;
        }
      }
      imageHeight = (int) ((double) bitmap.getHeight() / bitmap.getWidth() * imageWidth);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (imageWidth > 10 && imageHeight > 10) {
      Dimensions dimensions = new Dimensions();
      dimensions.width = imageWidth;
      dimensions.height = imageHeight;
      owner.sizeCache.put(imageUri, dimensions);
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
