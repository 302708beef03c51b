/*
 * Stores each touch on its view in owner.lastTouchEvent for MotionEventProvider and returns false,
 * so the view still handles the event normally.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;

class TouchEventRecorder2 implements View.OnTouchListener {final okxiangqingpdd owner;
    TouchEventRecorder2(okxiangqingpdd owner)
    {this.owner = owner;}

    // 记录触摸事件用于链接长按支持
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.lastTouchEvent = event;
        return false;
    }
}
