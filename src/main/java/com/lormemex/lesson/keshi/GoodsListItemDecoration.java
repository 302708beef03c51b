/*
 * Adds grid gutters to cells in ProductListView2's list. Cells narrower than the full span count
 * get 6 dp at the outer edge, 3 dp toward their neighbour and 3 dp above and below. Two adjacent
 * cells therefore sit 6 dp apart, matching the edge margin. Items spanning the full row keep zero
 * offsets.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

/** 商品项网格间距装饰器 */
class GoodsListItemDecoration extends RecyclerView.ItemDecoration {
    final ProductListView2 owner;
    GoodsListItemDecoration(ProductListView2 owner) { this.owner = owner; }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager on this RecyclerView.
        GridLayoutManager.LayoutParams mlp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = mlp.getSpanSize();
        int spanIndex = mlp.getSpanIndex();
        if (spanSize != owner.gridLayoutManager.getSpanCount()) {// 不占满整行的项才设置间距
            // Only span index 0 counts as the left column; every other index gets the right-hand
            // layout.
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            } else {
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }
            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
        }
    }
}
