package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;

/**
 * Click listener on the buy button that requests the goods detail and shows the loading indicator.
 */
class MxBuyClickListener implements View.OnClickListener {
    final okpinpaimx owner;

    MxBuyClickListener(okpinpaimx mxItemView) {
        owner = mxItemView;
    }

    @Override
    public void onClick(View view) {
        owner.model = new GoodDetailRequest2(new MxBuyResultCallback(this));
        try {
            // A missing "good_item_id" throws before the request is sent and the loader is shown.
            // A missing coupon id is sent as an empty string.
            owner.model.fetchDetail(owner.data.getString("good_item_id"), owner.data.optString("coupon_activity_id"));
            owner.brandHelper.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
