/*
 * Calls the host's loadData each time the user pulls the SwipeRefreshLayout;
 * GridLoadCallback.onRefreshed is the code shown that ends the spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class GridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku63d0u73b0u660eu7ec6 host;

    GridRefreshListener(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        this.host.loadData();
    }
}
