/*
 * Supplies TextSelectionHelper with the touch event that TouchEventRecorder2 last stored in
 * owner.lastTouchEvent, so link handling sees the most recent touch.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.selection.TextSelectionHelper;

class MotionEventProvider implements TextSelectionHelper.TextLinkListener {final okxiangqingpdd owner;
    MotionEventProvider(okxiangqingpdd owner)
    {this.owner = owner;}

        @Override
        public MotionEvent getTouchEvent() {
            return owner.lastTouchEvent;
        }
}
