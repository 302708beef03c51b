/*
 * Adds spacing around items in the owner page's grid that are narrower than a full row. Full-width
 * items get no offset.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final oku4e3bu9875u6536u85cf owner;

    GridSpacingDecoration(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = layoutParams.getSpanSize();
        int spanIndex = layoutParams.getSpanIndex();
        // An item whose span size equals the grid's span count fills the row, so its rect is left
        // as passed in.
        if (spanSize != this.owner.gridManager.getSpanCount()) {
            // Column 0 gets 6dp on its outer left and 3dp toward the middle, and the other column
            // mirrors this. Two neighbours in a 2-column row therefore have 3 + 3 = 6dp between
            // them, the same as the outer edges.
            if (spanIndex == 0) {
                rect.right = DensityUtil.dpToPx(3);
                rect.left = DensityUtil.dpToPx(6);
            } else {
                rect.left = DensityUtil.dpToPx(3);
                rect.right = DensityUtil.dpToPx(6);
            }
            // A 3dp top and bottom on every item puts 6dp between stacked rows.
            rect.top = DensityUtil.dpToPx(3);
            rect.bottom = DensityUtil.dpToPx(3);
        }
    }
}
