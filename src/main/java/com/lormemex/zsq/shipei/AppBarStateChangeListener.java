/*
 * Turns AppBarLayout offset callbacks into EXPANDED, COLLAPSED or IDLE notifications for a
 * subclass, and drops any callback whose offset equals the previous one.
 */
package com.lormemex.zsq.shipei;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private State state = State.IDLE;

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    int lastOffset = 0;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        // Because lastOffset starts at 0, a first callback with offset 0 produces no call.
        if (lastOffset != offset) {
        lastOffset = offset;

        if (offset == 0) {
            onStateChanged(appBarLayout, State.EXPANDED, offset);
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            onStateChanged(appBarLayout, State.COLLAPSED,offset);
        } else {
            onStateChanged(appBarLayout, State.IDLE,offset);
        }
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int position);

}
