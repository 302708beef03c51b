/*
 * Forwards each HomeAdapter count callback to the activity's openDetailViewer with the position
 * unchanged.
 */
package com.lormemex.productdetail;

import com.app.shipei.HomeAdapter;

class PositionSelectListener implements HomeAdapter.OnCountListener {
    final okxiangqingjd activity;

    PositionSelectListener(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public void onCount(int position) {
        this.activity.openDetailViewer(position);
    }
}
