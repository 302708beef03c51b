/*
 * Hides the owner's coverView on any touch. It returns false so the touch is not consumed and
 * still reaches the view's normal handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
    final oku54c1u724cu7c7bu522b owner;

    HideOnTouchListener(oku54c1u724cu7c7bu522b owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        owner.coverView.setVisibility(View.GONE);
        return false;
    }
}
