package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

class ShareClickListener implements View.OnClickListener {
    final HomeAdapter.TopImageHolder holder;

    ShareClickListener(HomeAdapter.TopImageHolder holder) {
        this.holder = holder;
    }

    /**
     * Passes the holder's jumpJson unchanged to TradeLauncher.
     */
    @Override
    public void onClick(View v) {
        TradeLauncher.handleJumpJson(holder.jumpJson, holder.adapter.context);
    }
}
