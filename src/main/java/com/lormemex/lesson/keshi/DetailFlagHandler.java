/*
 * Sets the owner's scrollIdle flag to true after each message this handler dispatches.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class DetailFlagHandler extends Handler {
    final FavoritesView owner;

    DetailFlagHandler(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs first, so any message handling finishes before the flag flips.
        super.dispatchMessage(msg);
        owner.scrollIdle = true;
    }
}
