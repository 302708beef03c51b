/*
 * Watches the host's RecyclerView to show or hide the scroll-to-top button and to request more
 * pages. GridLayoutManager extends LinearLayoutManager, so the instanceof checks also pass for
 * grids. Each scroll step clears canLoadMore and reposts message 0 on host.handler after 50 ms;
 * ScrollSettleHandler sets canLoadMore to true when it dispatches. Both callbacks take the first
 * attached child's tag, parsed as an integer, as the first visible position.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LinearScrollListener extends RecyclerView.OnScrollListener {
    final oku62fcu56e2 host;

    LinearScrollListener(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.host.canLoadMore = false;
        // Removing before sending leaves one pending message, so the 50 ms delay restarts with
        // each scroll step.
        this.host.handler.removeMessages(0);
        this.host.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mlayoutmanager = (LinearLayoutManager) layoutManager;
            if (mlayoutmanager.getChildCount() > 0) {
                View firstItem = mlayoutmanager.getChildAt(0);
                if (firstItem.getTag() != null) {
                    // The tag must hold a decimal integer, or Integer.parseInt throws; above
                    // position 8 the top button shows, otherwise it is hidden.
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
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mlayoutmanager = (LinearLayoutManager) layoutManager;
            if (mlayoutmanager.getChildCount() > 0) {
                View firstItem = mlayoutmanager.getChildAt(0);
                if (firstItem.getTag() != null) {
                    // Called on every state change, not only when scrolling stops.
                    checkLoadMore(recyclerView, Integer.parseInt(firstItem.getTag().toString()), mlayoutmanager.getChildCount(), this.host.adapter.getItemCount());
                }
            }
        }
    }

    // Requests the next page once the visible items come within three of the end.
    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        // paused is set by LoadCallback when a page brought 20 or more entries, and loadingMore
        // stays true until that callback runs. Example: first 35, visible 5, total 42 gives 40 >
        // 39, so with 40 items page 40 / 20 + 1 = 3 is requested.
        if (this.host.paused && !this.host.loadingMore && firstVisibleItemPosition + visibleItemCount > totalItemCount - 3) {
            this.host.loadingMore = true;
            this.host.loader.loadPage((this.host.adapter.items.size() / 20) + 1);
        }
    }
}
