/*
 * Receives the shortened link for ProductInfoListener and always hides the copy progress view
 * first. A non-empty result is stored as the activity's shopName and copyView is shown (0 is
 * View.VISIBLE); an empty result only shows a toast.
 */
package com.brineto.okvitamiomg;

import android.widget.Toast;

import com.lormemex.zsq.net.account.ShortUrlFetcher;

class ShortLinkListener implements ShortUrlFetcher.UrlCallback {
    final ProductInfoListener productListener;

    ShortLinkListener(ProductInfoListener productInfoListener) {
        productListener = productInfoListener;
    }

    @Override
    public void onUrlResolved(String str) {
        productListener.activity.copyProgressView.setVisibility(8);
        if (str.length() > 0) {
            productListener.activity.shopName = str;
            productListener.activity.copyView.setVisibility(0);
            return;
        }
        Toast.makeText(productListener.activity.getApplication(), "处理短连接失败", Toast.LENGTH_SHORT).show();
    }
}
