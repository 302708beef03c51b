/*
 * Item decoration for the sub-category grid that adds spacing around cells narrower than a full
 * row and leaves full-width items without offsets.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    final SubCategoryPage host;

    GridSpacingDecoration2(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // An item whose span size equals the span count fills the whole row, so its offsets stay
        // zero.
        if (spanSize != host.layoutManager.getSpanCount()) {
            // A first-column cell gets 6dp on its outer left and 3dp toward its neighbour, and
            // other cells mirror this, so two cells sharing a row have a 3 + 3 = 6dp gap that
            // matches the outer edges.
            if(spanIndex==0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            }else{
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }
            // 3dp above and below each cell give 6dp between stacked rows.
            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
        }
    }
}
