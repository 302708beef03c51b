/*
 * While the inherited activity field is non-null, each message clears the refresh spinner and
 * refreshes the whole adapter. It then replaces any pending what-0 message on owner.refreshHandler
 * with one a second later.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

class RefreshMessageHandler extends ActivityHandler {
    final HomePage owner;

    RefreshMessageHandler(HomePage owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }

        owner.swipeRefresh.setRefreshing(false);
        owner.adapter.refreshAll();

        owner.refreshHandler.removeMessages(0);
        owner.refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
