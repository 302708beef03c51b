/*
 * Last step of the share-link chain, and it always dismisses the progress dialog first. A
 * non-empty short link opens Shengcheng, with the detail JSON converted by
 * GoodDetailRequest2.toGroupBuyJson under the "json" extra. An empty link only shows a short toast
 * that processing the short link failed.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import org.json.JSONObject;

class ShortLinkResultListener implements ShortUrlFetcher.UrlCallback {
    final ProductDetailListener owner;
    private final JSONObject json;

    ShortLinkResultListener(ProductDetailListener listener, JSONObject jSONObject) {
        this.owner = listener;
        this.json = jSONObject;
    }

    @Override
    public void onUrlResolved(String str) {
        this.owner.owner.owner.progressDialog.dismiss();
        if (str.length() > 0) {
            Intent intent = new Intent(this.owner.owner.owner, Shengcheng.class);
            intent.putExtra("json", GoodDetailRequest2.toGroupBuyJson(this.json, str).toString());
            this.owner.owner.owner.startActivity(intent);
            return;
        }
        Toast.makeText(this.owner.owner.owner.getApplication(), "处理短连接失败", Toast.LENGTH_SHORT).show();
    }
}
