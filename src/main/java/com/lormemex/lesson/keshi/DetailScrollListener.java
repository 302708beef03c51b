/*
 * Watches the favorites grid. Each scroll marks the owner not idle and reschedules a 50 ms handler
 * message. The back-to-top button appears once the first visible child's tag passes 8. When the
 * scroll state changes, the same tag decides whether to ask for the next page, guarded by the
 * owner's hasMore and loadingMore flags.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    final FavoritesView owner;

    DetailScrollListener(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Removing the pending message before re-posting keeps only the newest one queued. Message
        // 0 therefore arrives 50 ms after the last scroll event.
        owner.scrollIdle = false;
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
                    // Uses the child count as the visible count and the adapter total as the item
                    // count. For example, first 20 with 8 visible and 30 total gives 28 > 27, so a
                    // load starts.
                    loadMoreIfNeeded(recyclerView, firstVisibleItemPotion, gridLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void loadMoreIfNeeded(RecyclerView recyclerView, int firstIndex, int visibleCount, int allCount) {
        // Request the next page once the visible range comes within three items of the end.
        if (owner.hasMore && !owner.loadingMore && firstIndex + visibleCount > allCount - 3) {
            // The flag is set before the request, so later state changes cannot start a second
            // load. FavoriteListCallback clears it once a page has been added.
            owner.loadingMore = true;
            owner.dataClient.loadNextPage();
        }
    }
}
