/*
 * Scroll listener for the sub-category page. Each scroll clears autoLoad and re-posts a delayed
 * message to the host handler, so autoLoad turns true again only after scrolling pauses for 50 ms.
 * It also shows the top button once the first visible item's position tag passes 8. On each scroll
 * state change it calls maybeLoadMore to request the next page.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final SubCategoryPage host;

    ListScrollListener(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        host.autoLoad = false;
        // Removing the pending message before posting keeps just one in the queue, so every scroll
        // event restarts the 50 ms wait.
        host.handler.removeMessages(0);
        host.handler.sendEmptyMessageDelayed(0, 50);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = gridLayoutManager.getChildCount();
            if (itemCount > 0) {
                // Positions come from view tags that must hold integer text; a view without a tag
                // is skipped.
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    int firstVisibleItemPosition = Integer
                            .parseInt(firstVisibleItem.getTag().toString());
                    // For example, tag 9 shows the button, while tag 8 hides it.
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

                    maybeLoadMore(
                            recyclerView,
                            firstVisibleItemPosition,
                            gridLayoutManager.getChildCount(),
                            host.adapter.getItemCount()
                    );
                }
            }
        }
    }

    /**
     * Requests the next page whenever more data exists and no request is running; the decision
     * depends only on hasMore and loading, not on the position arguments. Setting loading first
     * blocks repeat requests until a result callback clears it.
     */
    public void maybeLoadMore(RecyclerView recyclerView,
                              int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
        if (host.hasMore && !host.loading) {
            host.loading = true;
            int pageSize = host.adapter.extraList.size() / 20 + 1;
            // The tag stored from the last result tells the loader where to continue.
            host.dataLoader.loadNextPage(host.tag);
        }
    }
}
