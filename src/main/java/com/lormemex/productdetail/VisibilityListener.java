/*
 * Seller goods callback that shows the coupon link background when the merchant list has more than
 * one entry and hides it otherwise. It does this on both refresh and load-more.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.SellerGoodsRequest;

import org.json.JSONArray;

class VisibilityListener implements SellerGoodsRequest.GoodsCallback {
    final okxiangqing activity;

    VisibilityListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshed(JSONArray merchantsArr) {
        // 0 is View.VISIBLE and 8 is View.GONE. A list with one entry hides the view so it takes
        // no space.
        if (merchantsArr.length() > 1) {
            this.activity.couponLinkBg.setVisibility(0);
        } else {
            this.activity.couponLinkBg.setVisibility(8);
        }
    }

    @Override
    public void onMoreLoaded(JSONArray merchantsArr) {
        if (merchantsArr.length() > 1) {
            this.activity.couponLinkBg.setVisibility(0);
        } else {
            this.activity.couponLinkBg.setVisibility(8);
        }
    }
}
