/*
 * Drives the staggered grid's scrolling. Each scroll clears canLoadMore, restarts a 50 ms delayed
 * message on the owner's handler and shows the back-to-top button once the first visible tag
 * exceeds 8. On a scroll-state change, it invalidates span assignments and passes the first
 * visible position, the visible count and the adapter total to checkLoadMore. checkLoadMore loads
 * the next 20-item page through the loader.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner;

    StaggeredScrollListener(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.canLoadMore = false;
        owner.handler.removeMessages(0);
        // Removing message 0 before resending keeps one pending message, delivered 50 ms after the
        // last scroll.
        owner.handler.sendEmptyMessageDelayed(0, 50L);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)mLayoutManager;
            if (layoutManager.getChildCount() > 0) {
                View firstVisibleItem = layoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    int first = Integer.parseInt(firstVisibleItem.getTag().toString());
                    if (first > 8) {
                        owner.topButton.setVisibility(View.VISIBLE);
                    } else {
                        owner.topButton.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        // Clears the item-to-column assignments and requests a new layout, so columns are rebuilt
        // at each state change. This happens before the layout manager type is checked.
        owner.layoutManager.invalidateSpanAssignments();
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)mLayoutManager;
            if (layoutManager.getChildCount() > 0) {
                View firstVisibleItem = layoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    int first = Integer.parseInt(firstVisibleItem.getTag().toString());
                    // Item views need an integer tag; untagged views skip the check, and
                    // non-numeric tags throw.
                    this.checkLoadMore(recyclerView, first, layoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }

    }

    // Pages hold 20 items; the next page number is derived from the items loaded so far.
    public void checkLoadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Here paused is what permits another request; StaggeredResultCallback2 sets it when a
        // page held exactly 20 items. loadingMore blocks repeats until that callback clears it.
        if (owner.paused && !owner.loadingMore && firstVisibleItem + visibleItemCount > totalItemCount - 3) {
            owner.loadingMore = true;
            // Example: 40 items loaded gives 40 / 20 + 1 = page 3, and 45 items still give page 3
            // through integer division.
            int p = owner.adapter.items.size() / 20 + 1;
            owner.loader.loadPage(p);
        }

    }
}
