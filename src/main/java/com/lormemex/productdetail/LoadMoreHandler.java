/*
 * Handler whose every message, whatever its what or delay, makes the listener's Chaquan owner call
 * loadNewerCoupons.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class LoadMoreHandler extends Handler {
    final RecyclerScrollListener owner;

    LoadMoreHandler(RecyclerScrollListener target) {
        owner = target;
    }
    @Override
    public void handleMessage(Message msg) {
        owner.owner.loadNewerCoupons();
    }
}
