/*
 * Opens Jingdongpl for the current product. It passes goodId as good_id, the short title, the
 * first banner item's img field, and goodId again as a string under laiyuan. bannerView.items must
 * hold at least one item, or get(0) throws before the start. A failed startActivity is only
 * printed.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.Jingdong.Jingdongpl;

class OpenJingdongClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    OpenJingdongClickListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Jingdongpl.class);
        intent.putExtra("good_id", owner.goodId);
        intent.putExtra("", owner.goodShortTitle);
        intent.putExtra("img", owner.bannerView.items.get(0).getField("img"));
        intent.putExtra("laiyuan", new StringBuilder("").append(owner.goodId).toString());
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
