/*
 * Adds spacing around grid items that take less than the full span count. The first column gets
 * 6dp on the left and 3dp on the right, other columns get 3dp left and 6dp right, and every such
 * item gets 3dp above and below. With two items per row the middle gap is 3+3=6dp, matching each
 * outer edge. Full-width rows get no offsets.
 */
package com.lormemex.zsq.Jingdong;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

/** 网格列表项间距 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final oku4eacu4e1cu7c7bu522b owner;

    GridSpacingDecoration(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int itemSpan = params.getSpanSize();
        int spanLabel = params.getSpanIndex();
        if (itemSpan == owner.gridLayoutManager.getSpanCount()) {
            // 占满整行的项不加间距
        } else {
            if (spanLabel == 0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            } else {
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }
            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
        }
    }
}
