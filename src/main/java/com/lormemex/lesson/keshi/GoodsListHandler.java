/*
 * Sets GoodsListView2.firstPage to true whenever a message is dispatched, after the normal Handler
 * dispatch has run.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

/** 滚动停止一段时间后重新置位标记 */
class GoodsListHandler extends Handler {
    final GoodsListView2 owner;
    GoodsListHandler(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.firstPage = true;
    }
}
