/*
 * Receives the resolved short URL. When the URL is non-empty, it opens Shengcheng with good JSON
 * built from the page's detailJson and that URL. Otherwise it shows a toast. The loading dialog is
 * dismissed on both paths.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

class GenerateListener implements ShortUrlFetcher.UrlCallback {
    final okxiangqing activity;

    GenerateListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlResolved(String res) {
        if (res.length() > 0) {
            this.activity.loadingDialog.dismiss();
            Intent intent = new Intent(this.activity, Shengcheng.class);
            intent.putExtra("json", GoodDetailRequest2.toNormalGoodJson(this.activity.detailJson, res).toString());
            this.activity.startActivity(intent);
            return;
        }
        this.activity.loadingDialog.dismiss();
        DensityUtil.showToast("");
    }
}
