/*
 * Scroll listener for the u5305u90ae9u57579u4e3bu9875 linear list. It enables pull-to-refresh only
 * while the first attached child carries position tag 0 and disables it otherwise. Scroll-state
 * changes go only to the base class.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LinearScrollListener2 extends RecyclerView.OnScrollListener {
    final u5305u90ae9u57579u4e3bu9875 owner;

    LinearScrollListener2(u5305u90ae9u57579u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // With no children, a non-linear layout manager or an untagged first child, the
            // refresh state stays as it was.
            if (linearLayoutManager.getChildCount() > 0) {
                View firstView = linearLayoutManager.getChildAt(0);
                if (firstView.getTag() == null) {
                    return;
                }
                // Pull-to-refresh only while the first item is at the top
                if (Integer.parseInt(firstView.getTag().toString()) == 0) {
                    owner.refreshLayout.setEnabled(true);
                } else {
                    // Any other position turns refresh off, so a swipe down while scrolled into
                    // the list cannot trigger reloadData.
                    owner.refreshLayout.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
