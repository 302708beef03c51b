package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

// Marks scrolling as settled once the delayed message sent from the scroll listener arrives.
class ScrollFlagHandler3 extends Handler {
    /**
     * Runs for every message after normal dispatch, so any message marks scrolling idle.
     */
    final PriceDropView owner;

    ScrollFlagHandler3(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.showHeader = true;
    }
}
