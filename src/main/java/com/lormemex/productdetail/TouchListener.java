/*
 * Touch handler that records each MotionEvent in the activity's touchEvent field for
 * TouchEventSupplier to read.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final okxiangqing activity;

    TouchListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.touchEvent = motionEvent;
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
