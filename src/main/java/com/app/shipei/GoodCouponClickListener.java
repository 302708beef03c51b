package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

class GoodCouponClickListener implements View.OnClickListener {
    final HomeAdapter.ThreeAdHolder holder;
    private final JSONObject advData;

    GoodCouponClickListener(HomeAdapter.ThreeAdHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    @Override
    public void onClick(View v) {
        try {
            String goodId = advData.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("good_id");
            String quanId = advData.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("quan_id");
            // jump_url is read with getString, so an advert without it throws and opens nothing,
            // even when good_id is present.
            String url = advData.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            if (goodId.length() > 0) {
                holder.adapter.openUrl("xslsp://xslsp?spid=" + goodId + "&qhjid=" + quanId);
            } else {
                holder.adapter.openUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
