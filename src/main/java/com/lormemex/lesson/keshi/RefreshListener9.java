/*
 * Swipe-refresh listener that calls loadMore on oku7c89u4e1du660eu7ec6 each time the user pulls to
 * refresh.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener9 implements SwipeRefreshLayout.OnRefreshListener {
    final oku7c89u4e1du660eu7ec6 owner;

    RefreshListener9(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
