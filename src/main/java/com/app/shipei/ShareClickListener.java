package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

class ShareClickListener implements View.OnClickListener {
    final HomeAdapter.TopImageHolder holder;

    ShareClickListener(HomeAdapter.TopImageHolder holder) {
        this.holder = holder;
    }

    /**
     * Opens the holder's url (the item's "url") through TradeLauncher.
     */
    @Override
    public void onClick(View v) {
        TradeLauncher.openUrl(holder.url, holder.adapter.context);
    }
}
