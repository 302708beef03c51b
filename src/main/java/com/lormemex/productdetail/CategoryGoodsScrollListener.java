package com.lormemex.productdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Loads Fenleimingxi's next page when the last three rows come into view. */
class CategoryGoodsScrollListener extends RecyclerView.OnScrollListener {
    final Fenleimingxi owner;

    CategoryGoodsScrollListener(Fenleimingxi owner) {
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
