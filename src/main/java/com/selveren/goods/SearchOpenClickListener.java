/*
 * Opens the Sousuo screen on each click with extra "leixing" set to 3, using the Pinduoduoyh owner
 * as the Intent's Context and as the starter.
 */
package com.selveren.goods;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Sousuo;

class SearchOpenClickListener implements android.view.View.OnClickListener {
    final com.selveren.goods.Pinduoduoyh owner;

    SearchOpenClickListener(com.selveren.goods.Pinduoduoyh pinduoduoyh) {
        this.owner = pinduoduoyh;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Sousuo.class);
        intent.putExtra("leixing", 3);
        owner.startActivity(intent);

    }
}
