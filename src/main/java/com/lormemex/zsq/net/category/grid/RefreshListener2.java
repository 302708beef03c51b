package com.lormemex.zsq.net.category.grid;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Passes a pull-to-refresh gesture to host.reload(). The gesture has already shown the spinner.
 */
class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    RefreshListener2(oku6f0fu6d1eu798fu5229u793eu53efu89c6 host) {
        this.host = host;
    }
    @Override
    public void onRefresh() {
        host.reload();
    }
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 host;
}
