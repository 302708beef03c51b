/*
 * Sets BrandCategoryView.hasMore back to true on each dispatched message. ScrollListener sends
 * these 50 ms after every scroll and cancels the pending one each time.
 */
package com.lormemex.zsq.net.goods;

import android.os.Handler;
import android.os.Message;

class DelayedScrollHandler extends Handler {
    final BrandCategoryView owner;
    DelayedScrollHandler(BrandCategoryView view) {
        this.owner = view;
    }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.hasMore = true;
    }
}
