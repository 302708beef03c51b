/*
 * Watches the footprint grid's scrolling. Every scroll clears scrollIdle and restarts a 50 ms
 * delayed message on the owner's handler. The back-to-top button appears once the first visible
 * item's tag is above 8. On a scroll-state change, the first visible position, the visible child
 * count and the adapter total go to loadMore, which asks the data client for the next page.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener3 extends RecyclerView.OnScrollListener {
    final FootprintView owner;

    LoadMoreScrollListener3(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.scrollIdle = false;
        // Removing the pending message first means only the last scroll event within 50 ms leads
        // to a delivered message.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50L);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager)mLayoutManager;
            if (layoutManager.getChildCount() > 0) {
                View firstVisibleItem = layoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    // Item views must carry an integer tag, for example 9 shows the button and 8
                    // hides it.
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
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager)mLayoutManager;
            if (layoutManager.getChildCount() > 0) {
                View firstVisibleItem = layoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    // A view with no tag is skipped, and a non-numeric tag throws
                    // NumberFormatException.
                    int first = Integer.parseInt(firstVisibleItem.getTag().toString());
                    this.loadMore(recyclerView, first, layoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }

    }

    // Requests the next page when the visible window comes within 3 items of the end.
    public void loadMore(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 25, 6 visible, total 33 gives 31 > 30, so a page is requested if
        // canLoadMore is set. loadingMore then stays true until the result callback clears it,
        // which blocks duplicate requests.
        if (owner.canLoadMore && !owner.loadingMore && firstVisibleItem + visibleItemCount > totalItemCount - 3) {
            owner.loadingMore = true;
            owner.dataClient.loadMore();
        }

    }
}
