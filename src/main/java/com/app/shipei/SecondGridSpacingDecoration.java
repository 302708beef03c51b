/*
 * Item decoration for the grid inside a reward post. DensityUtil.dpToPx converts 5 dp to pixels,
 * and that amount is applied as the left and bottom gap of each cell.
 */
package com.app.shipei;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class SecondGridSpacingDecoration extends RecyclerView.ItemDecoration {
    final HomeFeedAdapter.RewardPostViewHolder owner;

    SecondGridSpacingDecoration(HomeFeedAdapter.RewardPostViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager on this grid; other layout params would throw
        // ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Only left and bottom are set, so top and right offsets stay untouched.
        outRect.left = DensityUtil.dpToPx(5);
        outRect.bottom = DensityUtil.dpToPx(5);
    }
}
