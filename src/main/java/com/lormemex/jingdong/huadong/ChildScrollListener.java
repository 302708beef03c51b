/*
 * Scroll listener that keeps ChildRecyclerView's signed scroll total for the current fling and
 * starts the parent handoff when scrolling goes idle.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

class ChildScrollListener extends RecyclerView.OnScrollListener {
    final ChildRecyclerView childView;

    ChildScrollListener(ChildRecyclerView childView) {
        super();
        this.childView = childView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first scroll step after a new fling restarts the count, so earlier drags are not
        // subtracted from the fling's distance.
        if (childView.isFlinging) {
            childView.scrolledDy = 0;
            childView.isFlinging = false;
        }

        childView.scrolledDy += dy;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            // 滚动状态为空闲时，将操作事件传递给父组件
            childView.handOffFlingToParent();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
