/*
 * Forwards a click on a share image to the owning adapter's requestDetail, using the position
 * captured at bind time.
 */
package com.app.shipei;

import android.view.View;

 class ShareClickListener2 implements View.OnClickListener {
    final ShareAdapter.ShareViewHolder holder;
    private final int position;
    ShareClickListener2(ShareAdapter.ShareViewHolder what,int position){
        this.holder = what;
        this.position=position;
    }
    public void onClick(View v) {
        holder.getAdapter().requestDetail(position);

    }


}
