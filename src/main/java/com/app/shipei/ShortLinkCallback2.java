/*
 * Last step of the LoginCheckedBuyClickListener chain, receiving the plain url that
 * ShortUrlFetcher resolved. A non-empty url is combined with the enriched detail JSON by
 * GoodDetailRequest2.toPlainGoodJson, and Shengcheng opens with a fade. An empty url shows a
 * failure toast instead. The loading dialog is dismissed on both paths.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lormemex.productdetail.Shengcheng;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import org.json.JSONObject;

class ShortLinkCallback2 implements ShortUrlFetcher.UrlCallback {
    final TaobaoLinkCallback parent;
    /**
     * The detail reply that TaobaoLinkCallback has already enriched with good_hfwa and
     * small_images.
     */
    private final JSONObject payload;

    ShortLinkCallback2(TaobaoLinkCallback parent, JSONObject payload) {
        this.parent = parent;
        this.payload = payload;
    }

    @Override
    public void onUrlResolved(String plainUrl) {
        if (plainUrl.length() > 0) {
            // parent.parent reaches the LoginCheckedBuyClickListener that showed the dialog.
            parent.parent.owner.outer.loadingDialog.dismiss();
            Intent intent3 = new Intent(parent.parent.owner.outer.context, Shengcheng.class);
            intent3.putExtra("json", GoodDetailRequest2.toPlainGoodJson(payload, plainUrl).toString());
            intent3.putExtra("faxian", 1);
            parent.parent.owner.outer.context.startActivity(intent3);
            ((Activity) parent.parent.owner.outer.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            parent.parent.owner.outer.loadingDialog.dismiss();
            Toast.makeText(parent.parent.owner.outer.context, "处理短连接失败", Toast.LENGTH_SHORT).show();
        }
    }
}
