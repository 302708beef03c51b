/*
 * Offsets children of a compact list by 10 dp on the left, with position taken from the view tag.
 */
package com.app.shipei;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class ThirdItemDecoration extends RecyclerView.ItemDecoration {
    private final ProductListAdapter2.CompactListViewHolder holder;

    ThirdItemDecoration(ProductListAdapter2.CompactListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position stays 0 when the tag is null, and the ClassCastException from a non-Integer tag
        // is caught, also leaving 0.
        int position = 0;
        try {
            if (view.getTag() != null) {
                position = (int) view.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the tag equals items.size(), as 3 does with three items, the right edge also gets
        // 10 dp.
        if (position != this.holder.adapter.items.size()) {
            outRect.left = DensityUtil.dp2px(10);
        } else {
            outRect.right = DensityUtil.dp2px(10);
            outRect.left = DensityUtil.dp2px(10);
        }
    }
}
