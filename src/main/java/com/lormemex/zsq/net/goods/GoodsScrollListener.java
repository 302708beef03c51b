/*
 * Watches a GoodsListFragment's RecyclerView for two things: the back-to-top button and loading
 * further pages. On every scroll it clears owner.hasMore, reschedules message 0 on owner.handler,
 * and shows topButton when the first visible child's tag is above 8. When the scroll state
 * changes, tryLoadMore asks the owner's loader for the next page, but only while loadingMore is
 * set and no request is marked as refreshing. The owner's fields are read and written directly, so
 * this class and the fragment share that state.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GoodsScrollListener extends RecyclerView.OnScrollListener {

    final GoodsListFragment owner;

    GoodsScrollListener(GoodsListFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.owner.hasMore = false;
        // Removing the pending message before posting it again means a burst of scroll events
        // leaves one message, delivered 50 ms after the last event.
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessageDelayed(0, 50);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = linearLayoutManager.getChildCount();
            if (itemCount > 0) {
                View firstVisibleItem = linearLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    // The tag is parsed as an int position, so a tag that is not numeric throws
                    // NumberFormatException here. For example, tag 9 shows the button and tag 8
                    // hides it. A null tag leaves the button as it was.
                    if (Integer.parseInt(firstVisibleItem.getTag().toString()) > 8) {
                        this.owner.topButton.setVisibility(View.VISIBLE);
                    } else {
                        this.owner.topButton.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = linearLayoutManager.getChildCount();
            if (itemCount > 0) {
                View firstVisibleItem = linearLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    // The same tag-parsed position is handed on, but tryLoadMore decides only from
                    // the owner's flags and does not use these numbers.
                    tryLoadMore(recyclerView, Integer.parseInt(firstVisibleItem.getTag().toString()), linearLayoutManager.getChildCount(), this.owner.adapter.getItemCount());
                }
            }
        }
    }

    public void tryLoadMore(RecyclerView recyclerView, int firstVisibleItem, int itemCount, int totalItemCount) {
        // The owner's refreshing flag guards against duplicates: it is set before the request, so
        // later state changes do not send again until something resets it.
        if (this.owner.loadingMore) {
            if (!this.owner.refreshing) {
                this.owner.refreshing = true;
                int page = (this.owner.adapter.secondaryItems.size() / 20) + 1;
                // owner.currentType is sent as the cacId argument of requestNextPage, and the
                // loader advances its own page counter.
                this.owner.loader.requestNextPage(this.owner.currentType);
            }
        }
    }
}
