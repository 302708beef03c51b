/*
 * Any message, whatever its what value, sets owner.loaded to true after normal dispatch, so a
 * delayed message marks the page settled.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ScrollIdleHandler2 extends Handler {
    final GoodsFeedPage owner;

    ScrollIdleHandler2(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        owner.loaded = true;
    }
}
