/*
 * Lets every touch pass through: returning false means this listener consumes nothing and the view
 * handles events as usual.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 host;

    IgnoreTouchListener(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
