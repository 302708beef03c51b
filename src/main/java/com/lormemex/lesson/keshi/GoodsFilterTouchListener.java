/*
 * Any touch on the content area closes the filter panel and hides the overlay. Returning false
 * lets the view still handle the same touch.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

/** 内容区域触摸时收起面板 */
class GoodsFilterTouchListener implements View.OnTouchListener {
    final CategoryPageView2 owner;
    GoodsFilterTouchListener(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.filterView.hidePanel();
        owner.overlay.setVisibility(View.GONE);
        return false;
    }
}
