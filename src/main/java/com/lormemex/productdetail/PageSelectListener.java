/*
 * Count callback from HomeAdapter that forwards the value to openGalleryAll on the product
 * activity.
 */
package com.lormemex.productdetail;

import com.app.shipei.HomeAdapter;

class PageSelectListener implements HomeAdapter.OnCountListener {
    final okxiangqing activity;

    PageSelectListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int i) {
        this.activity.openGalleryAll(i);
    }
}
