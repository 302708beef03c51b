/*
 * Lets TextSelectionHelper read the touch event that TouchEventRecorder last stored on
 * okxiangqingjd, returning whatever lastTouchEvent holds at call time.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.selection.TextSelectionHelper;

class LastTouchEventSupplier implements TextSelectionHelper.TextLinkListener {
    final okxiangqingjd owner;

    LastTouchEventSupplier(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return owner.lastTouchEvent;
    }
}
