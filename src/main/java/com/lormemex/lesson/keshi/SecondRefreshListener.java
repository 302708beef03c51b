/*
 * Passes each swipe-to-refresh gesture straight to the owner's loadData, with the layout already
 * showing its spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class SecondRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PriceDropView owner;

    SecondRefreshListener(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
