/*
 * Scroll listener for the goods list. Each scroll clears autoLoad and restarts a 50 ms delayed
 * message whose handler sets it back, and it shows or hides the top button from the first visible
 * item's position tag. On each scroll state change it passes the first visible position, the
 * visible count and the adapter total to updateLoadMore, which toggles the floating tab and may
 * request the next page.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final GoodsListView host;

    LoadMoreScrollListener(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        host.autoLoad = false;
        // Removing pending message 0 before posting keeps one message queued, so each scroll event
        // restarts the 50 ms wait.
        host.handler.removeMessages(0);
        host.handler.sendEmptyMessageDelayed(0, 50);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = gridLayoutManager.getChildCount();
            if (itemCount > 0) {
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    int firstVisibleItemPosition = Integer
                            .parseInt(firstVisibleItem.getTag().toString());
                    // Positions come from integer tags on item views; e.g. 9 shows the button, and
                    // 8 or less hides it.
                    if (firstVisibleItemPosition > 8) {
                        host.toTopButton.setVisibility(View.VISIBLE);
                    } else {
                        host.toTopButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = gridLayoutManager.getChildCount();
            if (itemCount > 0) {
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    int firstVisibleItemPosition = Integer
                            .parseInt(firstVisibleItem.getTag().toString());

                    updateLoadMore(
                            recyclerView,
                            firstVisibleItemPosition,
                            gridLayoutManager.getChildCount(),
                            host.adapter.getItemCount()
                    );
                }
            }
        }
    }

    // Shows the floating tab past the header items and requests the next page near the end.
    public void updateLoadMore(RecyclerView recyclerView,
                               int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // With showAll on, the floating tab appears once the first visible position reaches
        // items.size(); e.g. with 40 items, position 40 shows it and position 39 hides it.
        if (host.showAll) {
            if (firstVisibleItem >= host.adapter.items.size()) {
                host.floatingTab.setVisibility(View.VISIBLE);
            } else {
                host.floatingTab.setVisibility(View.GONE);
            }
        }

        if (host.hasMore && !host.loading) {
            // Loads when the visible window reaches the last three items; e.g. with 40 in total,
            // 30 + 8 = 38 > 37 triggers, but 29 + 8 = 37 does not.
            if (firstVisibleItem + visibleItemCount > totalItemCount - 3) {
                // Set before the request so later scroll events skip loading until the data
                // callback clears it.
                host.loading = true;
                // The page number is one past the count of full 20-item pages held; e.g. both 40
                // and 45 items request page 3.
                int pageSize = host.adapter.items.size() / 20 + 1;
                host.dataLoader.loadPage(pageSize);
            }
        }
    }
}
