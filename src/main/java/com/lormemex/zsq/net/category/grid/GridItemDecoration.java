package com.lormemex.zsq.net.category.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridItemDecoration extends RecyclerView.ItemDecoration {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    GridItemDecoration(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize2 = layoutParams.getSpanSize();
        if (spanSize2 != owner.layoutManager.getSpanCount()) {
            if (layoutParams.getSpanIndex() == 0) {
                rect.right = com.common.util.DensityUtil.dpToPx(3);
                rect.left = com.common.util.DensityUtil.dpToPx(6);
            } else {
                rect.left = com.common.util.DensityUtil.dpToPx(3);
                rect.right = com.common.util.DensityUtil.dpToPx(6);
            }
            rect.top = com.common.util.DensityUtil.dpToPx(3);
            rect.bottom = com.common.util.DensityUtil.dpToPx(3);
        }
    }
}
