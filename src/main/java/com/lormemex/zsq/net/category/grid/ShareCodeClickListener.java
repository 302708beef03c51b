package com.lormemex.zsq.net.category.grid;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

/**
 * Opens the TopCardHolder's url through TradeLauncher.openUrl, using the context of the adapter
 * that owns the holder.
 */
class ShareCodeClickListener implements View.OnClickListener {
    ShareCodeClickListener(ChatAdapter.TopCardHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        TradeLauncher.openUrl(holder.url, holder.owner.context);
    }
    final ChatAdapter.TopCardHolder holder;
}
