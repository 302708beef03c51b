/*
 * Opens Liulanqi with a url extra naming a shop page that ends in owner.searchKey, plus zulian set
 * to 4. searchKey is filled in by ProductInfoListener.onShopInfo, so a tap before that uses
 * whatever searchKey held. A failed start is only printed.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class OpenShopClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    OpenShopClickListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Liulanqi.class);
        intent.putExtra("url", new StringBuilder("https://shop.m.jd.com/?shopId=").append(owner.searchKey).toString());
        intent.putExtra("zulian", 4);
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
