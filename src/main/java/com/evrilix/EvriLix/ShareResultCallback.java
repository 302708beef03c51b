/*
 * Receives the resolved short URL for PubuTuwenliulan's share flow. A non-empty URL is combined
 * with resultJson and the comment text by GoodDetailRequest2.toCouponGoodJson and passed as the
 * json extra to the Shengcheng activity. An empty URL shows a failure toast instead. The loading
 * dialog is dismissed in both cases.
 */
package com.evrilix.EvriLix;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.productdetail.Shengcheng;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

class ShareResultCallback implements ShortUrlFetcher.UrlCallback {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    ShareResultCallback(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 加载完毕回调
     */
    @Override
    public void onUrlResolved(String url) {
        // Only the length is checked; any non-empty string counts as success.
        if (url.length() > 0) {
            pubuActivity.loadingDialog.dismiss();
            Intent it = new Intent(pubuActivity, Shengcheng.class);
            it.putExtra(
                    "json",
                    GoodDetailRequest2.toCouponGoodJson(pubuActivity.resultJson,
                            url, pubuActivity.commentText.getText().toString()).toString());
            pubuActivity.startActivity(it);
        } else {
            pubuActivity.loadingDialog.dismiss();
            Toast.makeText(pubuActivity.getApplication(), "处理短连接失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
