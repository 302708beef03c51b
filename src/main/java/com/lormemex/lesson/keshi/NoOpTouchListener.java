/*
 * Returns false for every touch, so it consumes nothing and the view's normal touch handling goes
 * on.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final FootprintView owner;

    NoOpTouchListener(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
