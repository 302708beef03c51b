/*
 * Stores each touch event on okxiangqingjd.lastTouchEvent for LastTouchEventSupplier. Returning
 * false lets the view go on handling the touch as usual.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;

class TouchEventRecorder implements View.OnTouchListener {
    final okxiangqingjd owner;

    TouchEventRecorder(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.lastTouchEvent = event;
        return false;
    }
}
