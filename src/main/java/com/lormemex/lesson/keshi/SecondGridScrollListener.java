/*
 * Scroll listener for the oku8d2du7269u8f66u660eu7ec6 grid. On each scroll it clears firstPage,
 * reschedules a 50 ms handler message, and shows the top button once the first visible child's
 * position tag passes 8. Scroll-state changes pass the first tag, the child count and the adapter
 * item count to checkLoadMore.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SecondGridScrollListener extends RecyclerView.OnScrollListener {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondGridScrollListener(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.firstPage = false;
        // Removing before sending again restarts the delay, so the message arrives only after 50
        // ms with no scroll events.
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
                // The tag holds the adapter position as text. Above 8 the button shows (0 is
                // View.VISIBLE); at 8 or below it hides.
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
                // The tag must be numeric text, since parseInt throws otherwise; an untagged first
                // child skips this call.
                checkLoadMore(recyclerView, Integer.parseInt(firstView.getTag().toString()), gridLayoutManager.getChildCount(), owner.adapter.getItemCount());
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstPos, int visibleCount, int totalCount) {
    }
}
