/*
 * Touch handler that hides the tab panel and the cover view on any touch event. It returns false,
 * so the touch still reaches the view's normal handling.
 */
package com.selveren.goods;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final GoodsListView owner;

    TouchDismissListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.tab.hidePanel();
        owner.coverView.setVisibility(8);
        return false;
    }
}
