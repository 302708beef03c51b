package com.lormemex.zsq.net.goods;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, of any what value, turns paging back on after normal dispatch.
 */
class FlagHandler extends Handler {
    final oku549au549au62a2u53efu89c6 owner;
    FlagHandler(oku549au549au62a2u53efu89c6 owner) { this.owner = owner; }
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            owner.hasMore = true;
        }
};
