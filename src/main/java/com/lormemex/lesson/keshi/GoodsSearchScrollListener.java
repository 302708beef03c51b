/*
 * Tracks scrolling in GoodsListView2's list. Each scroll clears firstPage and reposts delayed
 * message 0 on the owner's handler. It also shows topButton once the first visible position passes
 * 8. On scroll-state changes it reads the first visible position, the visible child count and the
 * adapter's item count, and passes them to onLoadMore.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 滚动监听 */
class GoodsSearchScrollListener extends RecyclerView.OnScrollListener {
    final GoodsListView2 owner;
    GoodsSearchScrollListener(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.firstPage = false;
        // Dropping the pending message first restarts the 50 ms wait, so the handler fires only
        // after scrolling stops for that long.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getChildCount() > 0) {
                View firstChild = llm.getChildAt(0);
                // The first child's tag is parsed as its position. Untagged children are skipped,
                // and a tag that is not a number throws NumberFormatException.
                if (firstChild.getTag() != null) {
                    // Positions 9 and above show the button; 8 and below hide it.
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
                    onLoadMore(recyclerView, Integer.parseInt(firstChild.getTag().toString()), llm.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }
    public void onLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
