/*
 * Touch listener that always returns false, so it never consumes a touch and the view handles
 * touches as usual.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final oku4e70u5bb6u76f8u518c owner;

    NoopTouchListener(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
