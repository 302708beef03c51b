/*
 * Adds spacing around the cells of GoodsListFragment's grid and leaves items that span the full
 * width flush.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridItemDecoration extends RecyclerView.ItemDecoration {
    final GoodsListFragment owner;
    GridItemDecoration(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // Full-width items get no spacing
        if (spanSize != owner.layoutManager.getSpanCount()) {
            // A cell in span 0 gets 6 on the outer side and 3 on the inner side, and any other
            // cell mirrors this. Two neighbours then share a 3 + 3 = 6 gap that matches the outer
            // margins.
            if (spanIndex == 0) {
                rect.right = DensityUtil.toPx(3);
                rect.left = DensityUtil.toPx(6);
            } else {
                rect.left = DensityUtil.toPx(3);
                rect.right = DensityUtil.toPx(6);
            }
            // Top and bottom offsets of 3 each give a gap of 6 between stacked rows.
            rect.top = DensityUtil.toPx(3);
            rect.bottom = DensityUtil.toPx(3);
        }
    }
}
