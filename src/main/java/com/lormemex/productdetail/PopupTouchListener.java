/*
 * Touch handler for Zhuye's category overlay that hides categoryPanel when a touch ends.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final Zhuye owner;

    PopupTouchListener(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.categoryPanel.setVisibility(View.GONE);
        }
        // Returning true consumes every touch event, so views underneath never receive it.
        return true;
    }
}
