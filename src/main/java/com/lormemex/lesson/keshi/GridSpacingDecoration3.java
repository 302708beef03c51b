/*
 * Adds gutters around feed items that do not span the full grid width; full-width items get no
 * offsets at all.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration3 extends RecyclerView.ItemDecoration {
    final GoodsFeedPage owner;

    GridSpacingDecoration3(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = layoutParams.getSpanSize();
        int spanIndex = layoutParams.getSpanIndex();
        // Span index 0 is treated as the left column: 6 dp outside and 3 dp inside. Any other
        // index is treated as the right column with the sides mirrored, so two neighbours leave 3
        // + 3 = 6 dp between them.
        if (spanSize != owner.gridLayoutManager.getSpanCount()) {
            if (spanIndex == 0) {
                rect.right = DensityUtil.dp(3);
                rect.left = DensityUtil.dp(6);
            } else {
                rect.left = DensityUtil.dp(3);
                rect.right = DensityUtil.dp(6);
            }
            // Top and bottom offsets of 3 dp each add up to 6 dp between rows.
            rect.top = DensityUtil.dp(3);
            rect.bottom = DensityUtil.dp(3);
        }
    }
}
