/*
 * Spaces a grid by span size. Items narrower than the full span count get side gutters and 3 dp
 * above and below. Items spanning the whole row get no vertical space.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class FlashSaleItemDecoration extends RecyclerView.ItemDecoration {
    final GrabBuyView owner;

    FlashSaleItemDecoration(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // For a partial-width item, the first column gets 6 dp on the outer left and 3 dp inside;
        // any other column is mirrored. Two items sharing a row are then 3+3 = 6 dp apart, the
        // same as their outer edges.
        if (spanSize != owner.layoutManager.getSpanCount()) {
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
            // For full-width items only top and bottom are set; left and right are not touched.
            outRect.top = DensityUtil.dpToPx(0);
            outRect.bottom = DensityUtil.dpToPx(0);
        }
    }
}
