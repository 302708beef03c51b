package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

class IndexJumpClickListener implements View.OnClickListener {
    final ProductFeedAdapter.ImageBannerHolder holder;
    private final JSONObject advData;

    IndexJumpClickListener(ProductFeedAdapter.ImageBannerHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    /**
     * Reports the banner's xvhao to the adapter listener; a missing xvhao gives 0. Without a
     * listener the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onPositionSelected(advData.optInt("xvhao"));
        }
    }
}
