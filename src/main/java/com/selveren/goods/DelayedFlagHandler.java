/*
 * Debounce helper: whenever any message is dispatched, GoodsListView.autoLoad goes back to true
 * after the normal handling.
 */
package com.selveren.goods;

import android.os.Handler;
import android.os.Message;

class DelayedFlagHandler extends Handler {
    final GoodsListView owner;

    DelayedFlagHandler(GoodsListView view) {
        owner = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The super call runs first, so any callback or handleMessage work finishes before the
        // flag is set.
        super.dispatchMessage(msg);
        owner.autoLoad = true;
    }
}
