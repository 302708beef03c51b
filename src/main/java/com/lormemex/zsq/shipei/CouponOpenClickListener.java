/*
 * When a coupon row's open button is tapped, requests product detail using the row's "商品id" and
 * "优惠券id" and shows the adapter's LoadingDialog. CouponLoadCallback later dismisses the dialog and
 * acts on the result.
 */
package com.lormemex.zsq.shipei;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import java.util.Map;

class CouponOpenClickListener implements android.view.View.OnClickListener {
    final ChatAdapter.CouponViewHolder holder;
  
    private final Map data;

    CouponOpenClickListener(ChatAdapter.CouponViewHolder geren, Map scope) {
        holder = geren;
        
        data = scope;
    }
	@Override
	public void onClick(View v) {
		GoodDetailRequest2 request = new GoodDetailRequest2(new CouponLoadCallback(this));
		request.fetchDetail((String)data.get("商品id"),(String)data.get("优惠券id"));
		holder.adapter.helper.show();
		
		
	}
   

}
