/*
 * Adds 5dp of space to the left and bottom of every cell in a feed row's image grid; top and right
 * stay 0.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class SpacingDecoration extends RecyclerView.ItemDecoration {
    final FeedAdapter.FeedItemViewHolder holder;

    SpacingDecoration(FeedAdapter.FeedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast throws unless the cell's layout params are GridLayoutManager's.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        outRect.left = DensityUtil.dip2px(5);
        outRect.bottom = DensityUtil.dip2px(5);
    }
}
