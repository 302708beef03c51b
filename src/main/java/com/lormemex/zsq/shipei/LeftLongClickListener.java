/*
 * Forwards a long press on a left chat bubble to the adapter's OnItemLongClickListener, passing
 * position - 1 as the items index and type 0.
 */
package com.lormemex.zsq.shipei;

import android.view.View;

class LeftLongClickListener implements android.view.View.OnLongClickListener {
    final ChatAdapter.LeftViewHolder holder;
  
    private final int position;

    LeftLongClickListener(ChatAdapter.LeftViewHolder geren, int scope) {
        holder = geren;
        
        position = scope;
    }
	@Override
	public boolean onLongClick(View v) {
		holder.adapter.itemListener.onItemLongClick(v,position-1,0);
		return true;
	}
   

}
