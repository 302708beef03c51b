/*
 * Opens chatDialog with the owner's title, both prices, order URL, wenan and taokouling, but only
 * when the item has neither the jingdong nor the pinduoduo flag; otherwise the click does nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
    final Shengcheng owner;
    OrderClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {
        if (!owner.itemJson.optBoolean("jingdong", false) && !owner.itemJson.optBoolean("pinduoduo", false)) {
            owner.chatDialog.show(owner.goodTitle, owner.goodPrice, owner.endPrice, owner.orderUrl, owner.wenan, owner.taokouling);
        }
    }
}
