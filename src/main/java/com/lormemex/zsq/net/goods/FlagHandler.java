/*
 * A Handler that, after normal dispatch of any message, sets the GoodsListFragment's hasMore to
 * true whatever the message holds.
 */
package com.lormemex.zsq.net.goods;

import android.os.Handler;
import android.os.Message;

class FlagHandler extends Handler {
    final GoodsListFragment owner;
    FlagHandler(GoodsListFragment owner) { this.owner = owner; }
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            owner.hasMore = true;
        }
};
