/*
 * Lets a message to GoodsListFragment's topHandler trigger a first-page request. This happens
 * after the base handler's own dispatch, and only while its activity field is non-null.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.os.Message;

import com.lormemex.lesson.keshi.ActivityHandler;

class SafeDispatchHandler extends ActivityHandler {
    final GoodsListFragment owner;
    SafeDispatchHandler(GoodsListFragment goodsListFragment, Activity activity) {
        super(activity);
        this.owner = goodsListFragment;
    }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (this.activity != null) {
            owner.loader.requestFirstPage();
        }
    }
}
