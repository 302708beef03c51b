/*
 * Watches the goods RecyclerView. Every scroll restarts a 50 ms UpdateHandler timer that sets
 * canLoadMore back to true. It also reads the first child's position tag to show or hide
 * headerTabs and topButton. Scroll state changes run checkLoadMore, which asks commentLoader for
 * the next page near the end of the list and sets loadingMore until DataCallback clears it.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** RecyclerView 滚动监听 — 加载更多 & 置顶按钮控制 */
class ScrollListener extends RecyclerView.OnScrollListener {

    final oku4eacu4e1cu7c7bu522b owner;

    ScrollListener(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Clears canLoadMore and replaces any pending message, so the flag turns true only 50 ms
        // after the last scroll callback.
        owner.canLoadMore = false;
        owner.updateHandler.removeMessages(0);
        owner.updateHandler.sendEmptyMessageDelayed(0, 50);

        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
        if (layoutManager.getChildCount() > 0) {
            View firstVisibleItem = layoutManager.getChildAt(0);
            // Positions come from the tag each holder sets in bind; an untagged child skips the
            // update.
            if (firstVisibleItem.getTag() == null) return;

            int position = Integer.parseInt(firstVisibleItem.getTag().toString());

            // headerTabs shows once the first child is past the head rows. Example: with 2 head
            // items, position 2 or more shows it.
            if (position >= owner.commentAdapter.headItems.size()) {
                owner.headerTabs.setVisibility(View.VISIBLE);
            } else {
                owner.headerTabs.setVisibility(View.GONE);
            }

            // topButton appears from position 9 onward.
            if (position > 8) {
                owner.topButton.setVisibility(View.VISIBLE);
            } else {
                owner.topButton.setVisibility(View.GONE);
            }
        }
    }

    /** 滚动状态变化时检查是否加载更多 */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm2 = recyclerView.getLayoutManager();
        if (!(lm2 instanceof LinearLayoutManager)) return;
        LinearLayoutManager llm = (LinearLayoutManager) lm2;
        if (llm.getChildCount() > 0) {
            View firstVisibleItem = llm.getChildAt(0);
            if (firstVisibleItem.getTag() != null) {
                int firstVisiblePos = Integer.parseInt(firstVisibleItem.getTag().toString());
                int visibleItemCount = llm.getChildCount();
                int totalItemCount = owner.commentAdapter.getItemCount();
                checkLoadMore(recyclerView, firstVisiblePos, visibleItemCount, totalItemCount);
            }
        }
    }

    /** 检查是否需要加载更多 */
    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!owner.hasMorePages) return;
        if (owner.loadingMore) return;
        // Triggers within three rows of the end. Example: with 43 rows, first visible 38 and 3
        // visible, 41 > 40, so a page is requested.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 3) {
            owner.loadingMore = true;
            // Assumes 20 items per page: 40 items give page 3, and 45 items also give 3.
            int nextPage = owner.commentAdapter.items.size() / 20 + 1;
            owner.commentLoader.loadNextPage(nextPage);
        }
    }
}
