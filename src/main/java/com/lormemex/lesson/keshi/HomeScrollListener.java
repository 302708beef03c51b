/*
 * Reacts to scrolling by reading the adapter position of the first visible child from its view
 * tag. From that it reports an offset to owner.onScrolled and enables pull-to-refresh only at
 * position 0. Positions 0 to 2 are header mode: banner auto-play on, transparent background,
 * marquee paused. Lower positions are list mode: banner stopped, white background, marquee
 * running. headerOpaque records the current mode, so the background color is only set when the
 * mode changes.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomePage owner;

    HomeScrollListener(HomePage owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        recyclerView.getLayoutManager();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            if (layoutManager.getChildCount() > 0) {
                View firstItem = layoutManager.getChildAt(0);
                if (firstItem.getTag() != null) {
                    // The tag is parsed through toString, so an Integer or a numeric String both
                    // work. Other text throws NumberFormatException, which is not caught here.
                    int position = Integer.parseInt(firstItem.getTag().toString());
                    if (position == 0) {
                        // At position 0 the offset is how far the first row's top has moved up;
                        // for example, a top of -120 gives 120. Further down, the fixed
                        // scrollThreshold is reported instead.
                        owner.onScrolled(Math.abs(firstItem.getTop()));
                        owner.swipeRefresh.setEnabled(true);
                    } else {
                        owner.onScrolled(owner.scrollThreshold);
                        owner.swipeRefresh.setEnabled(false);
                    }
                    owner.adapter.extraList.size();
                    if (position < 3) {
                        owner.pullRefreshHelper.startAutoPlay();
                        if (!owner.headerOpaque) {
                            owner.recyclerView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        owner.headerOpaque = true;
                        owner.marqueeView.setPaused(true);
                    } else {
                        owner.pullRefreshHelper.stopAutoPlay();
                        if (owner.headerOpaque) {
                            owner.recyclerView.setBackgroundColor(Color.WHITE);
                        }
                        owner.headerOpaque = false;
                        owner.marqueeView.setPaused(false);
                    }
                }
            }
        }
    }
}
