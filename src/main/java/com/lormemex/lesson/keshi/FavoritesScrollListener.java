/*
 * Watches a GrabBuyView grid. Each scroll clears the owner's hasMore and reschedules a 50 ms
 * handler message. The back-to-top button appears once the first visible child's tag passes 8.
 * When the scroll state changes, the same tag, the child count and the adapter count go to
 * onVisibleRangeChanged, which has an empty body.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FavoritesScrollListener extends RecyclerView.OnScrollListener {
    final GrabBuyView owner;

    FavoritesScrollListener(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Cleared on every scroll event. FlagHandler sets a GrabBuyView's hasMore back to true
        // after it dispatches a message.
        owner.hasMore = false;
        // Removing the pending message first keeps only the newest one queued. It then fires 50 ms
        // after the last scroll event.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager lastLayoutManager = recyclerView.getLayoutManager();
        if (lastLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lastLayoutManager;
            int firstVisibleItemPotion = 0;
            if (gridLayoutManager.getChildCount() > 0) {
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                // A child with no tag leaves the button as it is. A tag of 9 shows it; a tag of 8
                // hides it.
                if (firstVisibleItem.getTag() != null) {
                    firstVisibleItemPotion = Integer.parseInt(firstVisibleItem.getTag().toString());
                    if (firstVisibleItemPotion > 8) {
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
        RecyclerView.LayoutManager lastLayoutManager = recyclerView.getLayoutManager();
        if (lastLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lastLayoutManager;
            int firstVisibleItemPotion = 0;
            if (gridLayoutManager.getChildCount() > 0) {
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    firstVisibleItemPotion = Integer.parseInt(firstVisibleItem.getTag().toString());
                    // Example values: first position 20, 8 children visible, 30 adapter items.
                    onVisibleRangeChanged(recyclerView, firstVisibleItemPotion, gridLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void onVisibleRangeChanged(RecyclerView recyclerView, int firstIndex, int visibleCount, int allCount) {

    }
}
