/*
 * Sets grid item spacing for the host's RecyclerView from each item's span size and span index.
 * Items spanning the full span count get no offsets at all.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridItemDecoration3 extends RecyclerView.ItemDecoration {
    final oku62fcu56e2 host;

    GridItemDecoration3(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // Example with a span count of 6: a 3-span item at index 0 gets left 6dp and right 3dp,
        // and one at index 3 gets left 3dp and right 6dp, so the middle gap is 6dp like the outer
        // edges. Any nonzero index takes the right-side values.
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
        }
    }
}
