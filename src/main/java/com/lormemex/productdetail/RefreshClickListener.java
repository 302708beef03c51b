/*
 * Click listener that asks the row holder's owner to reload through its refresh method.
 */
package com.lormemex.productdetail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final Maixc.ViewHolder holder;
    RefreshClickListener(Maixc.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override public void onClick(View v) {
        holder.owner.refresh();
    }
}
