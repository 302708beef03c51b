/*
 * Click handler that opens Dianpuyouhui with the shop title currently shown and the seller id.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class ShopCouponClickListener implements View.OnClickListener {
    final okxiangqing activity;

    ShopCouponClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Dianpuyouhui.class);
        intent.putExtra("biaoti", this.activity.shopTitleText.getText().toString());
        intent.putExtra("leibie", this.activity.sellerId);
        // pendingJson is attached only when it is non-null, so the target screen must cope with
        // its absence.
        if (this.activity.pendingJson != null) {
            intent.putExtra("", this.activity.pendingJson.toString());
        }
        this.activity.startActivity(intent);
    }
}
