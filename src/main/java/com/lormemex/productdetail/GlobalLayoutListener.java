package com.lormemex.productdetail;

import android.view.ViewTreeObserver;

import com.common.util.DensityUtil;

/**
 * Sizes the pager of the time-slot strip to the list container, less the tab row, on every
 * layout pass (as lesson.keshi.LayoutListener does for the same layout_item_category).
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Taojinbigou owner;

    GlobalLayoutListener(Taojinbigou owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = owner.header.getHeight() - DensityUtil.dpToPxOffset(39);
        owner.adapter.categoryHolder.setPagerHeight(viewHeight);
    }
}
