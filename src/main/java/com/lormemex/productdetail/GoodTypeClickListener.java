/*
 * On click, either fetches details of the owner's current goods or sends the owner's content to
 * the Sousuo screen. When owner.type is 1, the good_type field of owner.goodsJson picks one of
 * three owner query methods. Any other type starts Sousuo in a new task with leixing 1 and
 * finishes the owner.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.common.util.DensityUtil;

class GoodTypeClickListener implements View.OnClickListener {
    final Caotao owner;

    GoodTypeClickListener(Caotao target) {
        owner = target;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.log("　");
        DensityUtil.log("");
        if (owner.type == 1) {
            DensityUtil.log("");
            // optInt yields 0 for a missing or non-numeric good_type, so such goods go to
            // queryCouponActivity.
            int varr=owner.goodsJson.optInt("good_type");
            switch (varr){
                case 1:
                    owner.queryCouponUrl();
                    break;
                case 2:
                    owner.queryPinduoduoItem();
                    break;
                default:
                    owner.queryCouponActivity();
            }

        } else {
            Intent intent = new Intent(owner, Sousuo.class);
            intent.putExtra("leixing", 1);
            intent.putExtra("sousuo", owner.content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DensityUtil.log("");
            owner.startActivity(intent);
            owner.finish();
        }
    }
}
