package com.lormemex.zsq.net.category.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.app.shipei.Dimensions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageSizeListener implements ImageLoadingListener {
  final ChatAdapter.ReceivedImageHolder owner;

  ImageSizeListener(ChatAdapter.ReceivedImageHolder holder) {
    this.owner = holder;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  // Caches the maximum image size as width and the height scaled to the bitmap's aspect ratio.
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    Dimensions oldCacheSize = owner.adapter.sizeCache.get(imageUri);
    if (oldCacheSize == null) {
      int imageWidth = 0;
      int imageHeight = 0;
      try {
        imageWidth = owner.adapter.imageMaxSize;
        int imageWidth2 = bitmap.getWidth();
        int imageHeight2 = bitmap.getHeight();
        if (imageWidth2 == imageHeight2) {
          imageWidth = owner.adapter.imageMaxSize;
          imageHeight = owner.adapter.imageMaxSize;
        } else if (imageWidth2 < imageWidth2) {
          imageHeight = owner.adapter.imageMaxSize;
          imageWidth = (int) (((double) owner.adapter.imageMaxSize / (double) imageHeight2) * (double) imageWidth2);
        } else {
          imageWidth = owner.adapter.imageMaxSize;
          imageHeight = (int) ((double) imageHeight2 / imageWidth2 * owner.adapter.imageMaxSize);
        }
      } catch (Exception e) {
        imageWidth = 0;
        e.printStackTrace();
      }
      Dimensions dimensions = new Dimensions();
      dimensions.width = imageWidth;
      dimensions.height = imageHeight;
      owner.adapter.sizeCache.put(imageUri, dimensions);
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
