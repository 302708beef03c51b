/*
 * Sends each pull-to-refresh gesture on the owner's refresh layout to loadData.
 * StaggeredResultCallback2.onRefreshed is where the spinner is turned off again.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class StaggeredRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner;

    StaggeredRefreshListener(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
