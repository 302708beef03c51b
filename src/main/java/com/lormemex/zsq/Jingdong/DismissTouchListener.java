/*
 * Closes headerTabs' open panel and hides the cover view on any touch. Returning false leaves the
 * event unconsumed, so the touched view still handles it.
 */
package com.lormemex.zsq.Jingdong;

import android.view.MotionEvent;
import android.view.View;

/** 遮罩触摸消失 */
class DismissTouchListener implements View.OnTouchListener {

    final oku4eacu4e1cu7c7bu522b owner;

    DismissTouchListener(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        owner.headerTabs.hidePanel();
        owner.coverView.setVisibility(View.GONE);
        return false;
    }
}
