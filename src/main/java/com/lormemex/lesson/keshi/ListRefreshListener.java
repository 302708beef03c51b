/*
 * Swipe-to-refresh listener that forwards each pull gesture to the host page's reload method.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubCategoryPage host;

    ListRefreshListener(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.reload();
    }
}
