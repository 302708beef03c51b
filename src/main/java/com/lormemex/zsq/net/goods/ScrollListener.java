/*
 * Watches scrolling in BrandCategoryView. Each scroll clears hasMore and restarts a 50 ms timer
 * that sets it again, and the first visible row's tag shows or hides the back-to-top button.
 * Scroll state changes may request the next page.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {
    final BrandCategoryView owner;
    ScrollListener(BrandCategoryView view) {
        this.owner = view;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Cleared on every scroll, set again 50 ms after the last one
        owner.hasMore = false;
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        // The first attached child's tag is parsed as an int: tag 9 or more shows the button, and
        // tag 8 or less hides it. A child with no tag leaves the button as it is.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View child = linearLayoutManager.getChildAt(0);
                if (child.getTag() != null) {
                    int tag = Integer.parseInt(child.getTag().toString());
                    if (tag > 8) {
                        owner.topButton.setVisibility(View.VISIBLE);
                    } else {
                        owner.topButton.setVisibility(View.GONE);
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
            if (linearLayoutManager.getChildCount() > 0) {
                View child = linearLayoutManager.getChildAt(0);
                if (child.getTag() != null) {
                    int tag = Integer.parseInt(child.getTag().toString());
                    loadMoreIfNeeded(recyclerView, tag, linearLayoutManager.getChildCount(),
                            owner.adapter.getItemCount());
                }
            }
        }
    }
    public void loadMoreIfNeeded(RecyclerView recyclerView, int tag, int childCount, int itemCount) {
        // Only the two flags decide. refreshing is set before the request, so later state changes
        // do not send a duplicate request until refreshing is cleared.
        if (owner.loadingMore && !owner.refreshing) {
            owner.refreshing = true;
            int page = owner.adapter.secondaryItems.size() / 20 + 1;
            owner.loader.requestNextPage(owner.currentKey);
        }
    }
}
