/*
 * While shareMode is 1, any touch finishes the owner activity. It returns false, so the touch is
 * never consumed and the view's own handling still runs.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;

class TouchFinishListener implements View.OnTouchListener {
    final Shengcheng owner;
    TouchFinishListener(Shengcheng o) { owner = o; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.shareMode == 1) {
            try { owner.finish(); } catch (Exception e) { e.printStackTrace(); }
        }
        return false;
    }
}
