/*
 * Receives app bar state changes for the Jinrihongbao screen through the OffsetChangeListener base
 * class, telling the expanded state from the collapsed one; neither the layout nor the offset
 * argument is read.
 */
package com.lormemex.productdetail;

import android.support.design.widget.AppBarLayout;

import com.app.shipei.OffsetChangeListener;

class DailyRedPacketOffsetListener extends OffsetChangeListener {
    final Jinrihongbao owner;
    DailyRedPacketOffsetListener(Jinrihongbao owner) {
        this.owner=owner;
    }

    @Override
    public void onStateChanged(AppBarLayout p1, State p2, int p3) {
        if (p2 == State.EXPANDED) {

        } else if (p2 == State.COLLAPSED) {

        }
    }
}
