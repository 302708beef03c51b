/*
 * Records the current good in RecordDatabase with its JSON and lastCouponPrice, then checks for
 * that record to choose how the jiangjia icon and label are drawn.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zzb.R;

class FollowClickListener implements View.OnClickListener{final okxiangqingpdd owner;
    FollowClickListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        // The insert runs before the hasRecord check, so the tinted appzhuse branch is the
        // expected outcome. The transparent branch runs only if hasRecord still reports no record
        // for goodId.
        RecordDatabase.getInstance(AppContext.getContext())
                .insertRecord(owner.goodId, owner.goodJson.toString(),
                        owner.lastCouponPrice + "", 2);
        boolean isBrowsed = RecordDatabase.getInstance(AppContext.getContext()).hasRecord(owner.goodId);
        if (isBrowsed) {
            owner.jiangjiaImg.setColorFilter(ContextCompat.getColor(owner, R.color.appzhuse));
            owner.jiangjiaTv.setText("");
            owner.jiangjiaTv.setTextColor(ContextCompat.getColor(owner, R.color.appzhuse));
        } else {
            owner.jiangjiaImg.setColorFilter(Color.TRANSPARENT);
            owner.jiangjiaTv.setText("");
            owner.jiangjiaTv.setTextColor(Color.parseColor(""));
        }
    }
}
