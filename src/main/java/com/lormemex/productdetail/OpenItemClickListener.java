/*
 * Click handler that opens Maixc for the current item, passing the activity's itemId as the
 * item_id extra.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class OpenItemClickListener implements View.OnClickListener {
    final okxiangqing activity;

    OpenItemClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Maixc.class);
        intent.putExtra("item_id", this.activity.itemId);
        this.activity.startActivity(intent);
    }
}
