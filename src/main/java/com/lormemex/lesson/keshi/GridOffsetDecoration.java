/*
 * Sets spacing for items in the host's grid. Partial-width items get column-aware side gaps and
 * 3dp above and below, while full-width items get only a 4dp bottom gap.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridOffsetDecoration extends RecyclerView.ItemDecoration {
    final oku63d0u73b0u660eu7ec6 host;

    GridOffsetDecoration(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // With a span count of 6, a 3-span item at span index 0 gets left 6dp and right 3dp, and
        // one at index 3 gets left 3dp and right 6dp, making a 6dp gap between the two columns.
        if (spanSize != this.host.layoutManager.getSpanCount()) {
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dp(3);
                outRect.left = DensityUtil.dp(6);
            } else {
                outRect.left = DensityUtil.dp(3);
                outRect.right = DensityUtil.dp(6);
            }
            outRect.top = DensityUtil.dp(3);
            outRect.bottom = DensityUtil.dp(3);
            // Returning here keeps partial-width items from also getting the full-width top and
            // bottom values below.
            return;
        }
        outRect.top = DensityUtil.dp(0);
        outRect.bottom = DensityUtil.dp(4);
    }
}
