/*
 * Opens Liulanqi with a url made of UrlUtils.decryptString's result followed by goodId, and with
 * zulian set to 4. String.valueOf turns a null result into the text "null" rather than throwing. A
 * failed start is only printed.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;

class OpenUrlClickListener2 implements View.OnClickListener {
    final okxiangqingjd owner;

    OpenUrlClickListener2(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Liulanqi.class);
        intent.putExtra("url", new StringBuilder(String.valueOf(UrlUtils.decryptString(""))).append(owner.goodId).toString());
        intent.putExtra("zulian", 4);
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
