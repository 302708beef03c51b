/*
 * Touch listener for oku7c89u4e1du660eu7ec6 that returns false, so every touch goes on to the
 * view's normal handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener2 implements View.OnTouchListener {
    final oku7c89u4e1du660eu7ec6 owner;

    NoopTouchListener2(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
