/*
 * Receives a resolved short link for the Activitycjbkxq screen and opens Shengcheng with the
 * coupon JSON rebuilt around that link.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

/**
 * 短连接回调
 */
class ShortLinkCallback implements ShortUrlFetcher.UrlCallback {
    final Activitycjbkxq owner;

    ShortLinkCallback(Activitycjbkxq activity) {
        owner = activity;
    }

    @Override
    public void onUrlResolved(String shortUrl) {
        // An empty string counts as failure, and a toast is shown instead of opening the next
        // screen.
        if (shortUrl.length() > 0) {
            owner.progressDialog.dismiss();
            // The extra json is built by GoodDetailRequest2.toNormalGoodJson from couponJson and
            // the resolved link.
            Intent serviceIntent = new Intent(owner, Shengcheng.class);
            serviceIntent.putExtra(
                    "json",
                    GoodDetailRequest2.toNormalGoodJson(owner.couponJson, shortUrl).toString()
            );
            owner.startActivity(serviceIntent);
        } else {
            owner.progressDialog.dismiss();
            DensityUtil.showToast("处理短连接失败");
        }
    }
}
