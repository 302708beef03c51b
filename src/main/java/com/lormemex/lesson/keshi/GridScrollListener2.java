/*
 * Drives scrolling for GoodsFeedPage2. Each scroll event clears owner.loaded and restarts a 50 ms
 * message, and toggles topButton by the first visible child's tag. When the scroll state changes,
 * it asks owner.dataLoader for the next page if the end of the list is near.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridScrollListener2 extends RecyclerView.OnScrollListener {
    final GoodsFeedPage2 owner;

    GridScrollListener2(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        owner.loaded = false;
        // Reposting after removing keeps a single pending message, so it fires 50 ms after
        // scrolling stops.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = linearLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    // Child tags must parse as integers; tags 9 and up show the button (0 is
                    // VISIBLE), 8 and below hide it.
                    if (Integer.parseInt(childAt.getTag().toString()) > 8) {
                        owner.topButton.setVisibility(0);
                    } else {
                        owner.topButton.setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = linearLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    loadNextPageIfNeeded(recyclerView, Integer.parseInt(childAt.getTag().toString()), linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void loadNextPageIfNeeded(RecyclerView recyclerView, int i, int i2, int i3) {
        // Example: first tag 50, 5 visible children, 56 items gives 55 > 53, so it loads.
        // ListLoadCallback22 resets loadingMore when the page arrives.
        if (owner.hasMore && !owner.loadingMore && i + i2 > i3 - 3) {
            owner.loadingMore = true;
            // With 20 items per page, 60 loaded items request page 4.
            owner.dataLoader.loadPage((owner.adapter.extraList.size() / 20) + 1);
        }
    }
}
