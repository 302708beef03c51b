/*
 * Reports how far the header row has scrolled out of view to the fragment's applyScrollOffset. The
 * header is recognised by the first visible child's tag being 0. Once any other row is on top, the
 * offset stays at owner.threshold, so it no longer changes while scrolling deeper.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final GoodsListFragment2 owner;

    HeaderScrollListener(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = linearLayoutManager.getChildAt(0);
                // Child tags must parse as integers; a child with no tag leaves the last applied
                // offset unchanged.
                if (childAt.getTag() != null) {
                    // While the top child is tagged 0, the offset is the distance scrolled off it,
                    // e.g. top -120 gives 120. Any other tag pins the offset at threshold.
                    if (Integer.parseInt(childAt.getTag().toString()) == 0) {
                        owner.applyScrollOffset(Math.abs(childAt.getTop()));
                    } else {
                        owner.applyScrollOffset(owner.threshold);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        recyclerView.getLayoutManager();
    }
}
