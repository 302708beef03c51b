package com.lormemex.dftb.sousuo;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时隐藏排序条
 */
class HideTabTouchListener implements View.OnTouchListener {

    final SelectSearchView owner;

    HideTabTouchListener(SelectSearchView view) {
        this.owner = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.owner.sortPanel.setVisibility(8); // 8 = GONE
        // Returning false leaves the touch unconsumed, so the view still handles scrolling and
        // clicks.
        return false;
    }
}
