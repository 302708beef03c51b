/*
 * Sets the owner's hasMore to true after each message this handler dispatches.
 * FavoritesScrollListener2 clears that flag on every scroll.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class FavoritesFlagHandler extends Handler {
    final FavoriteView owner;

    FavoritesFlagHandler(FavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs before the flag is set.
        super.dispatchMessage(msg);
        owner.hasMore = true;
    }
}
