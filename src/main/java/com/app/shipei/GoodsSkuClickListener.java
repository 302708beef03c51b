package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONObject;

class GoodsSkuClickListener implements View.OnClickListener {
    final HomeAdapter.GoodSimpleHolder holder;
    private final JSONObject advData;

    GoodsSkuClickListener(HomeAdapter.GoodSimpleHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    @Override
    public void onClick(View v) {
        // optString keeps a missing sku from throwing, and the link is built either way.
        TradeLauncher.openUrl("dftbspjd://?spid=" + advData.optString("sku"), holder.adapter.context);
    }
}
