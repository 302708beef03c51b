package com.app.shipei;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every grid cell the same left and bottom offset, whatever its column or position.
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final ProductFeedAdapter.PostHolder holder;

    GridSpacingDecoration(ProductFeedAdapter.PostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Only left and bottom are set. Top and right stay as passed in.
        outRect.left = com.common.util.DensityUtil.dpToPx(5);
        outRect.bottom = com.common.util.DensityUtil.dpToPx(5);

    }
}
