/*
 * Supplies the text selection helper with a touch event by returning the lastTouchEvent stored on
 * the Activitycjbkxq screen; it keeps no event of its own, so each call reflects the value stored
 * at that moment.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.selection.TextSelectionHelper.TextLinkListener;

class CheckoutTouchProvider implements TextLinkListener {
    final Activitycjbkxq owner;
    CheckoutTouchProvider(Activitycjbkxq owner) {
        this.owner=owner;
    }

    @Override
    public MotionEvent getTouchEvent() {

        return owner.lastTouchEvent;
    }
}
