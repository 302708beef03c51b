/*
 * Hides the cover view on any touch. It returns false, so the event goes on to the touched view as
 * usual.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener22 implements View.OnTouchListener {
    final GoodsFeedPage2 owner;

    HideOnTouchListener22(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.coverView.setVisibility(8);
        return false;
    }
}
