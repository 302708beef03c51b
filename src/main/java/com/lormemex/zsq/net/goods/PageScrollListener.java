/*
 * Scroll listener for a CategoryListPage that drives its top button, its scrollIdle flag and
 * requests for further pages. Each scroll event clears scrollIdle and restarts a 50 ms message on
 * scrollHandler, which sets the flag back once scrolling pauses.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class PageScrollListener extends RecyclerView.OnScrollListener {

    final CategoryListPage page;

    PageScrollListener(CategoryListPage page) {
        this.page = page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        page.scrollIdle = false;
        // Removing the pending message first means only the last scroll in a burst sets scrollIdle
        // again, 50 ms later.
        page.scrollHandler.removeMessages(0);
        page.scrollHandler.sendEmptyMessageDelayed(0, 50);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (manager.getChildCount() > 0) {
                View firstChild = manager.getChildAt(0);
                // The first child's tag is read as an int position, and a child without a tag
                // leaves the button unchanged; for example, a tag of 9 shows the button and 8
                // hides it.
                if (firstChild.getTag() != null) {
                    int firstVisibleIndex = Integer.parseInt(firstChild.getTag().toString());
                    if (firstVisibleIndex > 8) {
                        page.backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        page.backToTopButton.setVisibility(View.GONE);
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
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (manager.getChildCount() > 0) {
                View firstChild = manager.getChildAt(0);
                if (firstChild.getTag() != null) {
                    int firstVisibleIndex = Integer.parseInt(firstChild.getTag().toString());
                    maybeLoadMore(recyclerView, firstVisibleIndex, manager.getChildCount(), page.adapter.getItemCount());
                }
            }
        }
    }

    /**
     * Requests the next page only when the last page had items and no request is pending. Setting
     * loadingMore first stops a later state change from repeating the request before
     * PageLoadCallback2 clears it.
     */
    public void maybeLoadMore(RecyclerView recyclerView, int firstVisibleIndex,
                              int visibleCount, int totalCount) {
        if (page.hasMore && !page.loadingMore) {
            page.loadingMore = true;
            int nextPage = page.adapter.secondaryItems.size() / 20 + 1;
            page.loader.requestNextPage(page.nextPageKey);
        }
    }
}
