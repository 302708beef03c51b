/*
 * Scroll handling for the goods list. On every scroll it holds autoLoad false until 50 ms after
 * the last scroll event, through the owner's handler and DelayedFlagHandler. It shows the
 * back-to-top button once the first visible row's tag passes 8. When scrolling state changes, it
 * toggles the floating tab and requests the next page near the end of the list. Rows are
 * identified by the integer in each view's tag, and views without a tag are ignored.
 */
package com.selveren.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GoodsScrollListener extends RecyclerView.OnScrollListener {
    final GoodsListView owner;

    GoodsScrollListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.autoLoad = false;
        // Dropping any pending message and posting a new one restarts the 50 ms wait on each
        // scroll event, so autoLoad turns true only after scrolling pauses.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = (LinearLayoutManager) layout;
            if (linearLayout.getChildCount() > 0) {
                View firstVisibleView = linearLayout.getChildAt(0);
                if (firstVisibleView.getTag() != null) {
                    // The tag must parse as an integer, or parseInt throws. For example, tag 9
                    // shows the button (0 is View.VISIBLE), and tag 8 hides it.
                    int first = Integer.parseInt(firstVisibleView.getTag().toString());
                    if (first > 8) {
                        owner.topButton.setVisibility(0);
                    } else {
                        owner.topButton.setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = (LinearLayoutManager) layout;
            if (linearLayout.getChildCount() > 0) {
                View firstVisibleView = linearLayout.getChildAt(0);
                if (firstVisibleView.getTag() != null) {
                    // The arguments are the first visible row's tag, the number of attached
                    // children and the adapter's total item count.
                    updateListState(recyclerView, Integer.parseInt(firstVisibleView.getTag().toString()), linearLayout.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    /**
     * from is the first visible index, host the visible child count and previous the total item
     * count.
     */
    public void updateListState(RecyclerView list, int from, int host, int previous) {
        // Once the first visible row is at or past the count of adapter.items, the floating tab is
        // shown. Before that point it is hidden.
        if (from >= owner.adapter.items.size()) {
            owner.tab.setVisibility(0);
        } else {
            owner.tab.setVisibility(8);
        }
        // load the next page of 20 when close to the end of the list
        if (owner.hasMore && !owner.loading && from + host > previous - 3) {
            owner.loading = true;
            owner.loader.loadPage((owner.adapter.extraItems.size() / 20) + 1);
        }
    }
}
