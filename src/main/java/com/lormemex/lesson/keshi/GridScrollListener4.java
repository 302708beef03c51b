/*
 * Scroll listener for the oku7c89u4e1du660eu7ec6 grid. On each scroll it clears firstPage,
 * reschedules a 50 ms handler message and toggles the top button from the first visible child's
 * position tag. On scroll-state changes it hands the visible range to checkLoadMore to decide
 * whether to request the next page. Positions come only from view tags, so an untagged first child
 * skips both checks.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridScrollListener4 extends RecyclerView.OnScrollListener {
    final oku7c89u4e1du660eu7ec6 owner;

    GridScrollListener4(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.firstPage = false;
        // Removing the pending message before sending again restarts the delay, so it arrives only
        // after 50 ms with no scroll events.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (gridLayoutManager.getChildCount() > 0) {
                View firstView = gridLayoutManager.getChildAt(0);
                if (firstView.getTag() == null) {
                    return;
                }
                // The tag holds the adapter position as text. Above position 8 the button shows (0
                // is View.VISIBLE); at 8 or below it is hidden.
                if (Integer.parseInt(firstView.getTag().toString()) > 8) {
                    owner.topButton.setVisibility(0);
                    return;
                } else {
                    owner.topButton.setVisibility(8);
                    return;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (gridLayoutManager.getChildCount() > 0) {
                View firstView = gridLayoutManager.getChildAt(0);
                if (firstView.getTag() == null) {
                    return;
                }
                // Tags must be numeric text, since parseInt throws on anything else.
                int firstPos = Integer.parseInt(firstView.getTag().toString());
                int visibleCount = gridLayoutManager.getChildCount();
                checkLoadMore(recyclerView, firstPos, visibleCount, owner.adapter.getItemCount());
            }
        }
    }

    // Requests the next page of 20 items when the visible range nears the end of the list.
    public void checkLoadMore(RecyclerView recyclerView, int firstPos, int visibleCount, int totalCount) {
        // Fires only when the last page was full (scrolledToTop), no request is pending (loaded),
        // and the visible range ends within 3 of the total; e.g. first 30, 12 visible, 44 total
        // gives 42 > 41.
        if (owner.scrolledToTop && !owner.loaded && firstPos + visibleCount > totalCount - 3) {
            // Set before the request, so repeated scroll events make no second call until
            // DataCallback clears it.
            owner.loaded = true;
            // Page numbers start at 1 and come from the item count; e.g. 40 items request page 3.
            int nextPage = (owner.adapter.items.size() / 20) + 1;
            owner.loader.loadPage(nextPage);
        }
    }
}
