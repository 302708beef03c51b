/*
 * Sets spacing around each item of the owner's grid, comparing the item's span size with the
 * layout manager's span count. Items narrower than a full row get 3dp above and below and uneven
 * side padding. Items that fill the row get zero top and bottom.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridItemDecoration2 extends RecyclerView.ItemDecoration {
    final PriceDropView owner;

    GridItemDecoration2(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        if (spanSize != owner.layoutManager.getSpanCount()) {
            // Span index 0 gets 6dp on its outer left and 3dp toward its neighbour, and any other
            // index gets the mirror image. So two side-by-side items show 6dp at each edge and 3 +
            // 3 = 6dp between them.
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            } else {
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }

            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
        } else {
            // Left and right are not set in this branch, so a full-width item keeps whatever side
            // offsets the rect already holds.
            outRect.top = DensityUtil.dpToPx(0);
            outRect.bottom = DensityUtil.dpToPx(0);
        }

    }
}
