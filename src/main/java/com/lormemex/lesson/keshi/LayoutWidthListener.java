/*
 * On each global layout pass, sets the adapter's headerView width to the screen width minus 38 dp.
 * For example, 1080 px at 3x density gives 1080 - 114 = 966 px.
 */
package com.lormemex.lesson.keshi;

import android.view.ViewTreeObserver;

import com.common.util.DensityUtil;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomePage owner;

    LayoutWidthListener(HomePage owner) {
        this.owner = owner;
    }

    public void onGlobalLayout() {
        int width = owner.getScreenWidth() - DensityUtil.toPx(38);
        owner.adapter.headerView.setWidth(width);
    }
}
