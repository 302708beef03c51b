/*
 * Each tap flips the adapter's toggle button between "仅看优惠券" and "查看所有商品" and then rebinds every
 * row, whose badge visibility follows that text.
 */
package com.app.shipei;

import android.view.View;

class CouponToggleListener implements View.OnClickListener{
    final CouponGoodsAdapter.FooterHolder holder;
    
    CouponToggleListener( CouponGoodsAdapter.FooterHolder holder){
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        String currentText = holder.outer.couponToggleButton.getText().toString();
        // Any text other than "仅看优惠券", including whatever the layout first shows, becomes "仅看优惠券".
        if(!currentText.equals("仅看优惠券")){
            holder.outer.couponToggleButton.setText("仅看优惠券");
        }else{
            holder.outer.couponToggleButton.setText("查看所有商品");
        }
        holder.outer.refreshItems();
    }
}
