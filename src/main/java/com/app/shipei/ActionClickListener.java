/*
 * Forwards a click on the top holder's action view to the adapter's refreshListener.onRetry. When
 * no listener is set, the click does nothing.
 */
package com.app.shipei;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ProductFeedAdapter.TopHolder holder;

    ActionClickListener(ProductFeedAdapter.TopHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.refreshListener != null) {
            holder.adapter.refreshListener.onRetry();
        }
    }
}
