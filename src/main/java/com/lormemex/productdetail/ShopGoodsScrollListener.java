package com.lormemex.productdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Loads Dianpuyouhui's next page when the last three rows come into view. */
class ShopGoodsScrollListener extends RecyclerView.OnScrollListener {
    final Dianpuyouhui owner;

    ShopGoodsScrollListener(Dianpuyouhui owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= owner.adapter.getItemCount() - 3) {
            owner.loadNextPage();
        }
    }
}
