/*
 * Back-to-top for GoodsListFragment: it jumps to the first row, requests the first page again and
 * hides the button.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class TopButtonClickListener implements View.OnClickListener {
    final GoodsListFragment owner;
    TopButtonClickListener(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.requestFirstPage();
        owner.topButton.setVisibility(View.GONE);
    }
}
