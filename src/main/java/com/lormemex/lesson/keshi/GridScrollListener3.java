/*
 * Watches the host's grid RecyclerView to show or hide the scroll-to-top button, mark scrolling
 * and request more pages. Every scroll step clears canLoadMore and reposts message 0 on
 * host.handler 50 ms out. PageSettleHandler, which takes the same host type, sets canLoadMore back
 * to true when it dispatches. Both callbacks read the first attached child's tag as an integer
 * position.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridScrollListener3 extends RecyclerView.OnScrollListener {
    final oku63d0u73b0u660eu7ec6 host;

    GridScrollListener3(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.host.canLoadMore = false;
        // Removing before sending leaves one pending message, so the 50 ms restarts with each
        // scroll step and fires only once scrolling pauses.
        this.host.handler.removeMessages(0);
        this.host.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager mlayoutmanager = (GridLayoutManager) layoutManager;
            if (mlayoutmanager.getChildCount() > 0) {
                View firstItem = mlayoutmanager.getChildAt(0);
                if (firstItem.getTag() != null) {
                    // The tag must hold a decimal integer, or Integer.parseInt throws; past
                    // position 8 the top button appears, otherwise it is hidden.
                    if (Integer.parseInt(firstItem.getTag().toString()) > 8) {
                        this.host.topButton.setVisibility(View.VISIBLE);
                    } else {
                        this.host.topButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager mlayoutmanager = (GridLayoutManager) layoutManager;
            if (mlayoutmanager.getChildCount() > 0) {
                View firstItem = mlayoutmanager.getChildAt(0);
                if (firstItem.getTag() != null) {
                    // This runs on every state change, not only on idle, and passes the first
                    // child's tag, the attached child count and the adapter's item count.
                    checkLoadMore(recyclerView, Integer.parseInt(firstItem.getTag().toString()), mlayoutmanager.getChildCount(), this.host.adapter.getItemCount());
                }
            }
        }
    }

    // Requests the next page once the visible items come within three of the end.
    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        // paused is true only after a page of exactly 20 came back, and loadingMore blocks repeats
        // until GridLoadCallback clears it. Example: first 15, visible 6, total 22 gives 21 > 19,
        // so with 20 items page 20 / 20 + 1 = 2 is requested.
        if (this.host.paused && !this.host.loadingMore && firstVisibleItemPosition + visibleItemCount > totalItemCount - 3) {
            this.host.loadingMore = true;
            this.host.loader.loadPage((this.host.adapter.items.size() / 20) + 1);
        }
    }
}
