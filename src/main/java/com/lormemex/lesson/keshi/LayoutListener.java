/*
 * On each global layout, sets the header pager height of u5305u90ae9u57579u4e3bu9875 to the
 * owner's height minus 39 dp.
 */
package com.lormemex.lesson.keshi;

import android.view.ViewTreeObserver;

import com.common.util.DensityUtil;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final u5305u90ae9u57579u4e3bu9875 owner;

    LayoutListener(u5305u90ae9u57579u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Recomputed on every layout pass, so the pager follows later size changes of the owner.
        int viewHeight = owner.getHeight() - DensityUtil.dpToPxOffset(39);
        owner.adapter.headerHolder.setPagerHeight(viewHeight);
    }
}
