/*
 * Adds spacing around grid cells that do not span the full row. The left column gets 6 dp on its
 * outer edge and 3 dp inside, and the other column is mirrored. Two 3 dp insides then make a 6 dp
 * gap that matches the outer margins. Full-width rows get no offset.
 */
package com.selveren.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final GoodsListView owner;

    GridSpacingDecoration(GoodsListView view) {
        owner = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes the list uses a GridLayoutManager. Any other layout's params throw
        // ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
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
        }
    }
}
