/*
 * Tracks scrolling in CategoryPageView2's goods list. On every scroll it clears scrollIdle and
 * reposts delayed message 0, so GoodsFilterHandler sets the flag again 50 ms after movement stops.
 * It also shows topButton once the first visible position passes 8. On each scroll-state change it
 * reads the first visible position and hands it to checkLoadMore. checkLoadMore toggles the
 * floating filterView and requests the next page near the end of the list.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 滚动监听：加载更多和悬浮筛选栏 */
class GoodsFilterScrollListener extends RecyclerView.OnScrollListener {
    final CategoryPageView2 owner;
    GoodsFilterScrollListener(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.scrollIdle = false;
        // Removing the pending message first restarts the 50 ms wait, so scrollIdle turns true
        // only after scrolling pauses.
        owner.uiHandler.removeMessages(0);
        owner.uiHandler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getChildCount() > 0) {
                View firstChild = llm.getChildAt(0);
                // The first child's tag is parsed as its item position. Untagged children skip the
                // check, and a tag that is not a number would throw NumberFormatException.
                if (firstChild.getTag() != null) {
                    // With the first visible item at 9 or later the button shows; at 8 or earlier
                    // it is hidden.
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
                            owner.adapter.getItemCount());
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚过头部项后显示悬浮筛选栏
        if (firstVisibleItem >= owner.adapter.dataList.size())
            owner.filterView.setVisibility(View.VISIBLE);
        else
            owner.filterView.setVisibility(View.GONE);
        // A load needs more pages, no request in flight, and the last visible item within 3 of the
        // end. For example, first 30, 8 visible and total 40 gives 38 > 37, so it loads.
        if (owner.hasMore && !owner.loadingMore && (firstVisibleItem + visibleItemCount) > (totalItemCount - 3)) {
            // The flag is set before the request, so later state changes cannot start a duplicate
            // load until GoodsFilterLoadCallback clears it.
            owner.loadingMore = true;
            // Pages count extraList only, so 40 goods request page 3.
            int nextPage = (owner.adapter.extraList.size() / 20) + 1;
            owner.goodsRequest.loadPage(nextPage);
        }
    }
}
