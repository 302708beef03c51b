/*
 * Click handler that opens Liulanqi with a zulian flag of 1 and a URL. The URL is the string
 * UrlUtils.decryptString returns, followed by the item id.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;

class OpenBrowserClickListener2 implements View.OnClickListener {
    final okxiangqing activity;

    OpenBrowserClickListener2(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Liulanqi.class);
        intent.putExtra("url", new StringBuilder(String.valueOf(UrlUtils.decryptString(""))).append(this.activity.itemId).toString());
        intent.putExtra("zulian", 1);
        // A failed start, for example when no activity matches the intent, is only logged, so the
        // click cannot crash the page.
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
