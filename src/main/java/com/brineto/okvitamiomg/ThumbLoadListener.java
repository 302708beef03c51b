/*
 * Image-loader listener for the MainActivity2 thumbnail. It hides the activity's progress bar
 * whether the load completes or fails, so a failed load does not leave the spinner showing.
 */
package com.brineto.okvitamiomg;

import android.graphics.Bitmap;
import android.view.View;

// 缩略图加载监听器 - 加载完成/失败后隐藏进度条
class ThumbLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener 
{
    final MainActivity2 activity;

    ThumbLoadListener(MainActivity2 act)
    {
        this.activity = act;
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap)
    {
        // 加载完成后隐藏进度条
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
        // 加载失败也隐藏进度条
        activity.progressBar.setVisibility(View.GONE);
    }
}
