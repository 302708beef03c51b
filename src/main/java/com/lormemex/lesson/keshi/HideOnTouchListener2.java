/*
 * Hides the cover view on any touch. It returns false so the touch is not consumed and still
 * reaches the view's normal handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener2 implements View.OnTouchListener {
    final GoodsFeedPage owner;

    HideOnTouchListener2(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.coverView.setVisibility(8);
        return false;
    }
}
