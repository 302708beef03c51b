package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.a_2;

class ImageSizeLoadListener2 implements a_2 {
    // 外部类引用
    final GoodsAdapter.BannerViewHolder outer;

    ImageSizeLoadListener2(GoodsAdapter.BannerViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        int w = 0;
        int h = 0;
        try {
            w = outer.adapter.getScreenWidth();
            h = (int) (loadedImage.getHeight() / ((double) loadedImage.getWidth()) * w);
        } catch (Exception e) {
            e.printStackTrace();
            w = 0;
        }
        Dimensions info = new Dimensions();
        info.width = w;
        info.height = h;
        // 记录图片的显示尺寸
        outer.adapter.imageSizes.put(imageUri, info);
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
