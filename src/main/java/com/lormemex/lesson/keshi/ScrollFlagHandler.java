/*
 * Sets the home page's autoLoad to true after each message it dispatches. ScrollLoadListener
 * clears autoLoad on each scroll and posts message 0 to this handler with a 50 ms delay.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ScrollFlagHandler extends Handler {
    final oku4e3bu9875 owner;

    ScrollFlagHandler(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        this.owner.autoLoad = true;
    }
}
