/*
 * Click listener that closes its Pinduoduoyh owner by calling finish() on every click, keeping no
 * other state.
 */
package com.selveren.goods;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final com.selveren.goods.Pinduoduoyh owner;

    BackClickListener(com.selveren.goods.Pinduoduoyh pinduoduoyh) {
        this.owner = pinduoduoyh;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
