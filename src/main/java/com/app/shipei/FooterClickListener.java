/*
 * Opens Activityjkjby2 from the list footer, passing the adapter's header title as "biaoti" and
 * header id as "leibing"; both are empty strings when no headerInfo is set.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Activityjkjby2;

class FooterClickListener implements View.OnClickListener {
    private final GoodsAdapter3.FooterViewHolder holder;

    FooterClickListener(GoodsAdapter3.FooterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.outer.context, Activityjkjby2.class);
        intent.putExtra("biaoti", this.holder.outer.getTitle());
        intent.putExtra("leibing", this.holder.outer.getId());
        this.holder.outer.context.startActivity(intent);
    }
}
