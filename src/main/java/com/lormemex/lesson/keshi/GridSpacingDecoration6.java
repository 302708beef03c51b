/*
 * Item decoration for the oku7c89u4e1du660eu7ec6 grid. Partial-span cells get 6 dp on their outer
 * side, 3 dp on their inner side and 3 dp above and below; full-span rows get only a 4 dp bottom
 * gap.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration6 extends RecyclerView.ItemDecoration {
    final oku7c89u4e1du660eu7ec6 owner;

    GridSpacingDecoration6(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = gridLayoutParams.getSpanSize();
        int spanIndex = gridLayoutParams.getSpanIndex();
        // spanIndex 0 marks the leftmost cell and any other index the right one. Two neighbouring
        // cells then leave 3 + 3 = 6 dp between them, matching the 6 dp outer edges.
        if (spanSize != owner.gridLayoutManager.getSpanCount()) {
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            } else {
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }
            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
            return;
        }
        outRect.top = DensityUtil.dpToPx(0);
        outRect.bottom = DensityUtil.dpToPx(4);
    }
}
