/*
 * Sets the owner's hasMore to true after each message this handler dispatches.
 * FavoritesScrollListener clears the flag on every scroll.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class FlagHandler extends Handler {
    final GrabBuyView owner;

    FlagHandler(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.hasMore = true;
    }
}
