/*
 * Returns false for every touch, so events are never consumed here and go on to the view's own
 * handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class GridIgnoreTouchListener implements View.OnTouchListener {
    final oku63d0u73b0u660eu7ec6 host;

    GridIgnoreTouchListener(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
