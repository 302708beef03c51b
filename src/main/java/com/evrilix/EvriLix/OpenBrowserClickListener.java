/*
 * A click opens the Liulanqi activity for the current item. It passes a url extra made of the
 * UrlUtils.decryptString result followed by goodItemId, and an extra named zulian set to 1.
 */
package com.evrilix.EvriLix;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.UrlUtils;

class OpenBrowserClickListener implements View.OnClickListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    OpenBrowserClickListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 点击时回调
     */
    @Override
    public void onClick(View view) {
        // Any exception while building or starting the intent is printed and swallowed, so the
        // click then simply does nothing.
        try {
            Intent it = new Intent(pubuActivity, Liulanqi.class);

            it.putExtra("url",
                    UrlUtils.decryptString("")
                            + pubuActivity.goodItemId);
            it.putExtra("zulian", 1);
            pubuActivity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
