/*
 * Click handler that finishes the Jinrihongbao screen passed to its constructor, regardless of
 * which view was clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class DailyRedPacketFinishClickListener implements View.OnClickListener {
    final Jinrihongbao owner;
    DailyRedPacketFinishClickListener(Jinrihongbao owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();
    }
}
