/*
 * Item decoration for the grid inside an image post. DensityUtil.dpToPx converts 5 dp to pixels,
 * and that amount is applied as each cell's left and bottom gap.
 */
package com.app.shipei;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    final HomeFeedAdapter.ImagePostViewHolder owner;

    GridSpacingDecoration2(HomeFeedAdapter.ImagePostViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the grid to use GridLayoutManager; other layout params would throw
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Only left and bottom are set, so every cell, first column included, is shifted 5 dp
        // right and gets 5 dp below it.
        outRect.left = DensityUtil.dpToPx(5);
        outRect.bottom = DensityUtil.dpToPx(5);
    }
}
