/*
 * Adds spacing around grid cells in the detail list, using the activity's gridLayoutManager to
 * spot items that span the full row.
 */
package com.lormemex.productdetail;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridItemDecoration extends RecyclerView.ItemDecoration {

    final okxiangqingtj detailActivity;

    GridItemDecoration(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }
    //设置grid的间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();

        // A full-width item has a span size equal to the span count and gets no offsets. Only
        // partial-width cells are padded.
        if(spanSize != detailActivity.gridLayoutManager.getSpanCount()){
            // Two cells side by side, at span index 0 and a later index such as 3, give 3dp plus
            // 3dp between them. Each outer edge gets 6dp, so the middle gap matches the edges.
            if (spanIndex == 0) {// 最左端
                outRect.right = com.common.util.DensityUtil.dpToPx(3);
                outRect.left = com.common.util.DensityUtil.dpToPx(6);
            } else {
                outRect.left = com.common.util.DensityUtil.dpToPx(3);
                outRect.right = com.common.util.DensityUtil.dpToPx(6);
            }
            outRect.top = com.common.util.DensityUtil.dpToPx(3);
            outRect.bottom = com.common.util.DensityUtil.dpToPx(3);
        }

    }

}
