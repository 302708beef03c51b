/*
 * Click handler that writes the current item, its detail JSON and its after-coupon price into
 * RecordDatabase. It then styles the price tag icon and text from whether the database holds a
 * record for that item id.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zzb.R;

class LikeClickListener implements View.OnClickListener {
    final okxiangqing activity;

    LikeClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The price is converted to a string with String.valueOf before the insert.
        RecordDatabase.getInstance(AppContext.getContext()).insertRecord(this.activity.itemId, this.activity.detailJson.toString(), new StringBuilder(String.valueOf(this.activity.priceAfterCoupon)).toString(), 0);
        // The check runs after insertRecord, so the styling follows what the database holds once
        // that call returns. A present record gets the app's appzhuse color; otherwise the tint
        // and text color are reset.
        if (RecordDatabase.getInstance(AppContext.getContext()).hasRecord(this.activity.itemId)) {
            this.activity.priceTagIcon.setColorFilter(ContextCompat.getColor(this.activity, R.color.appzhuse));
            this.activity.priceTagText.setText("");
            this.activity.priceTagText.setTextColor(ContextCompat.getColor(this.activity, R.color.appzhuse));
            return;
        }
        this.activity.priceTagIcon.setColorFilter(0);
        this.activity.priceTagText.setText("");
        this.activity.priceTagText.setTextColor(Color.parseColor(""));
    }
}
