/*
 * Marks CategoryPageView2's scroll as idle whenever a message is dispatched;
 * GoodsFilterScrollListener reposts one 50 ms after each scroll.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

/** 标记滚动空闲 */
class GoodsFilterHandler extends Handler {
    final CategoryPageView2 owner;
    GoodsFilterHandler(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.scrollIdle = true;
    }
}
