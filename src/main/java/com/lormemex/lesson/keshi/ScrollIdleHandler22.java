/*
 * After each message is dispatched, it sets owner.loaded to true, whatever the message holds,
 * which marks GoodsFeedPage2 as settled.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ScrollIdleHandler22 extends Handler {
    final GoodsFeedPage2 owner;

    ScrollIdleHandler22(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        owner.loaded = true;
    }
}
