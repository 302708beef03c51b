package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
    final HomeFragment owner;

    HideOnTouchListener(HomeFragment owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        owner.popupView.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
