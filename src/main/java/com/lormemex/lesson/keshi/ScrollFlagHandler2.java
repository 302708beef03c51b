/*
 * Sets the owner page's firstLoad back to true after each dispatched message. Because each scroll
 * reposts the message, firstLoad becomes true 50 ms after the last scroll event.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ScrollFlagHandler2 extends Handler {
    final oku4e70u5bb6u76f8u518c owner;

    ScrollFlagHandler2(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        this.owner.firstLoad = true;
    }
}
