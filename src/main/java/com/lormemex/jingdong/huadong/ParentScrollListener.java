/*
 * Scroll listener that keeps ParentRecyclerView's scroll total for the current fling and calls
 * onScrollSettled when scrolling goes idle.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

class ParentScrollListener extends RecyclerView.OnScrollListener {
    final ParentRecyclerView parentView;
    ParentScrollListener(ParentRecyclerView parentView) {
        super()                ;
        this.parentView = parentView ;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动状态为空闲时，将操作事件传递给子组件
            parentView.onScrollSettled() ;
        }
    }

    // 更新滚动距离totalDy
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first step after a new fling restarts totalDy, so distance dragged earlier is not
        // counted against the fling.
        if (parentView.hasFlung) {
            parentView.hasFlung = false;
            parentView.totalDy = 0;
        }

        parentView.totalDy += dy;
    }
}
