/*
 * A long press wraps the path of the image at this page's position in a Message and hands it to
 * the main activity's helper. It returns true, so the press counts as consumed.
 */
package com.evrilix.EvriLix;

import android.os.Message;
import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    /**
     * 外部主类
     */
    final MainActivity.PhotoPagerAdapter adapter;

    /**
     * 声明整型-页码
     */
    private final int position;

    ImageLongClickListener(MainActivity.PhotoPagerAdapter pagerAdapter, int position) {

        this.adapter = pagerAdapter;
        this.position = position;
    }

    /**
     * 长按点击
     */
    @Override
    public boolean onLongClick(View v) {
        final Message msg = new Message();
        // position is fixed when the listener is created, so it indexes imagePaths as it is at the
        // time of the press.
        msg.obj = adapter.mainActivity.imagePaths.get(position);
        adapter.mainActivity.helper.dispatchMessage(msg);
        return true;
    }
}
