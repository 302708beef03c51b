/*
 * Gives every grid item 5 dp of space on its left and bottom edges, converted to pixels through
 * DensityUtil. Top and right are left at zero, so items in the first column are also indented from
 * the list's edge.
 */
package com.app.shipei;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

/**
 * 图片网格 - 间距装饰器。
 */
class GridSpacingDecoration3 extends RecyclerView.ItemDecoration {
    final HomeFeedAdapter.CommentPostViewHolder owner;

    GridSpacingDecoration3(HomeFeedAdapter.CommentPostViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        outRect.left = DensityUtil.dpToPx(5);

        outRect.bottom = DensityUtil.dpToPx(5);
    }
}
