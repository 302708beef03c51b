/*
 * Never consumes touch events. Returning false passes every event on to the view's normal
 * handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
    final FavoritesView owner;

    DetailTouchListener(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
