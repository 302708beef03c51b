/*
 * Touch listener that hides the floating tab's panel and the cover view on any touch. It returns
 * false so the touched view still handles the event.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final GoodsListView host;

    TouchHideListener(GoodsListView host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        host.floatingTab.hidePanel();
        host.coverView.setVisibility(View.GONE);
        return false;
    }
}
