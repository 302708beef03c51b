/*
 * Forwards a long press on a right chat bubble to the adapter's OnItemLongClickListener, passing
 * position - 1 as the items index and type 1.
 */
package com.lormemex.zsq.shipei;

import android.view.View;

class RightLongClickListener implements android.view.View.OnLongClickListener {
    final ChatAdapter.RightViewHolder holder;
  
    private final int position;

    RightLongClickListener(ChatAdapter.RightViewHolder geren, int scope) {
        holder = geren;
        
        position = scope;
    }
	@Override
	public boolean onLongClick(View v) {
		holder.adapter.itemListener.onItemLongClick(v,position-1,1);
		return true;
	}
   

}
