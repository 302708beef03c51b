/*
 * Tracks scrolling in ProductListView2's list, in the same way as the category page listener.
 * onScrolled clears firstPage, reposts delayed message 0 on uiHandler, and shows topButton when
 * the first visible position is above 8. onScrollStateChanged reads the first visible position
 * from the first child's tag and passes it to checkLoadMore. checkLoadMore asks dataLoader for the
 * next page when the list nears its end.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 滚动监听：加载更多和顶部按钮 */
class GoodsListScrollListener extends RecyclerView.OnScrollListener {
    final ProductListView2 owner;
    GoodsListScrollListener(ProductListView2 owner) { this.owner = owner; }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.firstPage = false;
        // Removing the queued message restarts the 50 ms delay, so the handler fires only once
        // scrolling has paused.
        owner.uiHandler.removeMessages(0);
        owner.uiHandler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getChildCount() > 0) {
                View firstChild = llm.getChildAt(0);
                // Children without a tag skip the check; a tag that is not a number would throw
                // NumberFormatException.
                if (firstChild.getTag() != null) {
                    if (Integer.parseInt(firstChild.getTag().toString()) > 8)
                        owner.topButton.setVisibility(View.VISIBLE);
                    else
                        owner.topButton.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getChildCount() > 0) {
                View firstChild = llm.getChildAt(0);
                if (firstChild.getTag() != null) {
                    checkLoadMore(recyclerView,
                            Integer.parseInt(firstChild.getTag().toString()),
                            llm.getChildCount(),
                            owner.listAdapter.getItemCount());
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loading needs noMore true (the last page was full), hasError false (no request pending),
        // and the last visible item within 3 of the end.
        if (owner.noMore && !owner.hasError && (firstVisibleItem + visibleItemCount) > (totalItemCount - 3)) {
            // hasError is set before loadPage so further state changes cannot request again until
            // GoodsListLoadCallback clears it.
            owner.hasError = true;
            // Integer division picks the page: 40 items gives 40/20+1 = 3, and 45 items also gives
            // 3.
            int nextPage = (owner.listAdapter.items.size() / 20) + 1;
            owner.dataLoader.loadPage(nextPage);
        }
    }
}
