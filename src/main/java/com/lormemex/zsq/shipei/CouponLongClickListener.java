/*
 * Forwards a long press on a coupon row's content to the adapter's OnItemLongClickListener. It
 * converts the row position into an items index and reports type 0.
 */
package com.lormemex.zsq.shipei;

import android.view.View;

class CouponLongClickListener implements android.view.View.OnLongClickListener {
    final ChatAdapter.CouponViewHolder holder;
  
    private final int position;

    CouponLongClickListener(ChatAdapter.CouponViewHolder geren, int scope) {
        holder = geren;
        
        position = scope;
    }
	@Override
	public boolean onLongClick(View v) {
		holder.adapter.itemListener.onItemLongClick(v,position-1,0);
		return true;
	}
   

}
