package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

class IndexClickListener implements View.OnClickListener {
    final HomeAdapter.BannerHolder holder;
    private final JSONObject advData;

    IndexClickListener(HomeAdapter.BannerHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    /**
     * Reports the banner's xvhao to countListener; a missing xvhao gives 0. Without a listener the
     * tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (holder.adapter.countListener != null) {
            holder.adapter.countListener.onCount(advData.optInt("xvhao"));
        }
    }
}
