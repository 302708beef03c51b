/*
 * Supplies TextSelectionHelper with the MotionEvent that TouchListener last stored in the
 * activity's touchEvent field.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.selection.TextSelectionHelper;

class TouchEventSupplier implements TextSelectionHelper.TextLinkListener {
    final okxiangqing activity;

    TouchEventSupplier(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return this.activity.touchEvent;
    }
}
