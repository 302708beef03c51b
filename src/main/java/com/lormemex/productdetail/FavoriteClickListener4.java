/*
 * Saves the product to RecordDatabase on tap and then styles the price-drop control. The insert
 * stores goodId, goodJson as a string, finalPrice as a string and flag 1. The branch is chosen by
 * the hasRecord check that follows, not by the insert's result: with a record, the icon and text
 * take R.color.appzhuse; otherwise the icon's colour filter is cleared to 0.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zzb.R;

class FavoriteClickListener4 implements View.OnClickListener {
    final okxiangqingjd owner;

    FavoriteClickListener4(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        RecordDatabase.getInstance(AppContext.get()).insertRecord(owner.goodId, owner.goodJson.toString(), new StringBuilder(String.valueOf(owner.finalPrice)).toString(), 1);
        if (RecordDatabase.getInstance(AppContext.get()).hasRecord(owner.goodId)) {
            owner.priceDropIcon.setColorFilter(ContextCompat.getColor(owner, R.color.appzhuse));
            owner.priceDropText.setText("");
            owner.priceDropText.setTextColor(ContextCompat.getColor(owner, R.color.appzhuse));
            return;
        }
        owner.priceDropIcon.setColorFilter(0);
        owner.priceDropText.setText("");
        owner.priceDropText.setTextColor(Color.parseColor(""));
    }
}
