/*
 * Watches the owner page's staggered grid while it scrolls. It debounces the firstLoad flag
 * through the page's handler and toggles the back-to-top button from the first visible row's tag.
 * On a scroll-state change near the end of the list, it requests the next page.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class StaggeredScrollLoadListener extends RecyclerView.OnScrollListener {
    final oku4e70u5bb6u76f8u518c owner;

    StaggeredScrollLoadListener(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // firstLoad is false during scrolling. Removing any pending message 0 and reposting it 50
        // ms out means ScrollFlagHandler2 restores firstLoad only after 50 ms with no scroll
        // events.
        this.owner.firstLoad = false;
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (staggeredGridLayoutManager.getChildCount() > 0) {
                View childAt = staggeredGridLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    // Row tags must be integer strings. A first row tagged 9 or more shows the
                    // button, and 8 or less hides it. Rows with no tag change nothing.
                    if (Integer.parseInt(childAt.getTag().toString()) > 8) {
                        this.owner.topButton.setVisibility(0);
                    } else {
                        this.owner.topButton.setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span assignments are reset on each state change, before the layout type check, so the
        // staggered grid lays out its columns afresh.
        this.owner.layoutManager.invalidateSpanAssignments();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (staggeredGridLayoutManager.getChildCount() > 0) {
                View childAt = staggeredGridLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    checkLoadMore(recyclerView, Integer.parseInt(childAt.getTag().toString()), staggeredGridLayoutManager.getChildCount(), this.owner.adapter.getItemCount());
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstVisible, int visibleCount, int totalCount) {
        // Loads only when pending is true, no request is in flight and the last visible row is
        // within 3 of the end. For example, first 30 + 4 visible = 34, which is more than 35 - 3 =
        // 32, so a load starts.
        if (this.owner.pending && !this.owner.loadingMore && firstVisible + visibleCount > totalCount - 3) {
            // Setting loadingMore first blocks duplicate requests until StaggeredResultCallback
            // clears it.
            this.owner.loadingMore = true;
            // The next page number comes from the item count: 20 items gives 20 / 20 + 1 = 2.
            this.owner.loader.loadPage((this.owner.adapter.items.size() / 20) + 1);
        }
    }
}
