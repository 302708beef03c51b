package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    LoadMoreScrollListener(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        owner.initialized = false;
        owner.idleHandler.removeMessages(0);
        owner.idleHandler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof LinearLayoutManager) && ((LinearLayoutManager) layoutManager).getChildCount() > 0) {
            View childAt = ((LinearLayoutManager) layoutManager).getChildAt(0);
            if (childAt.getTag() != null) {
                if (Integer.parseInt(childAt.getTag().toString()) > 8) {
                    owner.backToTop.setVisibility(0);
                } else {
                    owner.backToTop.setVisibility(8);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = ((LinearLayoutManager) layoutManager).getChildAt(0);
                if ((childAt.getTag() != null)) {
                    checkLoadMore(recyclerView, Integer.parseInt(childAt.getTag().toString()), linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int i, int i2, int i3) {
        if (owner.hasMore && !owner.loadingMore) {
            owner.loadingMore = true;
            int size = (owner.adapter.secondaryItems.size() / 20) + 1;
            owner.loader.loadMore(owner.pageKey);
        }
    }
}
