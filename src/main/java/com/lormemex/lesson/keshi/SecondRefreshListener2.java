/*
 * Swipe-refresh listener that calls loadMore on oku8d2du7269u8f66u660eu7ec6 whenever the user
 * pulls the list down to refresh.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class SecondRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondRefreshListener2(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
