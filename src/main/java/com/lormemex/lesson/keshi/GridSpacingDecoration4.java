/*
 * Item decoration for the host's grid RecyclerView. It adds 3 dp above and below each item
 * narrower than a full row, and uneven side gaps chosen by span index. Span index 0 gets 6 dp left
 * and 3 dp right; every other index gets the mirror image.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration4 extends RecyclerView.ItemDecoration
{
    final GoodsFeedPage2 host;

    GridSpacingDecoration4(GoodsFeedPage2  paramClass1)
    {
        host = paramClass1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // The cast requires the RecyclerView to use GridLayoutManager; any other layout params
        // throw ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // Items spanning the full row get no spacing
        if (spanSize != host.gridLayoutManager.getSpanCount())
        {
            // In a two-column grid the left item's 3 dp right gap and the right item's 3 dp left
            // gap add up to 6 dp. That matches the 6 dp at each outer edge.
            if (spanIndex == 0)
            {
                outRect.right = DensityUtil.dip2px(3);
                outRect.left = DensityUtil.dip2px(6);
            }
            else
            {
                outRect.left = DensityUtil.dip2px(3);
                outRect.right = DensityUtil.dip2px(6);
            }
            // The 3 dp top and bottom offsets of neighbouring rows stack to 6 dp between rows.
            outRect.top = DensityUtil.dip2px(3);
            outRect.bottom = DensityUtil.dip2px(3);
        }
    }
}
