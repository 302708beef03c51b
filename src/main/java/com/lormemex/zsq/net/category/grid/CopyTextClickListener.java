package com.lormemex.zsq.net.category.grid;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

/**
 * Opens the holder's firstItemUrl through TradeLauncher with the owning adapter's context.
 */
class CopyTextClickListener implements View.OnClickListener {
    CopyTextClickListener(ChatAdapter.TopCardHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        TradeLauncher.openUrl(holder.firstItemUrl, holder.owner.context);
    }
    final ChatAdapter.TopCardHolder holder;
}
