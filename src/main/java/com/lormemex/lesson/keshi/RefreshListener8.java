/*
 * Calls the host's loadData on each pull of the SwipeRefreshLayout; LoadCallback.onRefreshed is
 * the code shown that ends the spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener8 implements SwipeRefreshLayout.OnRefreshListener {
    final oku62fcu56e2 host;

    RefreshListener8(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        this.host.loadData();
    }
}
