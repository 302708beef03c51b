/*
 * Runs on this handler's messages after the base ActivityHandler handles them; only when the
 * inherited activity field is non-null, it stops the fragment's pull-to-refresh spinner and
 * redraws the whole adapter.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

class ActivityRefreshHandler extends ActivityHandler {
    final GoodsListFragment2 owner;

    ActivityRefreshHandler(GoodsListFragment2 goodsListFragment2, Activity activity) {
        super(activity);
        owner = goodsListFragment2;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (activity != null) {
            owner.swipeRefresh.setRefreshing(false);
            owner.adapter.refreshAll();
        }
    }
}
