package com.lormemex.zsqdlb.keshi;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load listener of ImageGifViewzuo. That view keeps no cached sizes, so the load events need no
 * handling here.
 */
class ImageGifViewzuoLoadListener extends SimpleImageLoadingListener {
    final ImageGifViewzuo owner;

    ImageGifViewzuoLoadListener(ImageGifViewzuo owner) {
        this.owner = owner;
    }
}
