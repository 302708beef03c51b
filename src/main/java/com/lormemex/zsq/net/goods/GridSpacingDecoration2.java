/*
 * Adds gutters to items in a BrandCategoryView grid and reads the page's layoutManager span count
 * to skip full-width items.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    final BrandCategoryView page;
    GridSpacingDecoration2(BrandCategoryView page) {
        this.page = page;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();

        // 只给不占满整行的 item 加间距
        if (spanSize != page.layoutManager.getSpanCount()) {
            // Column 0 gets 6 dp left and 3 dp right, and other columns the mirror, so two
            // side-by-side items sit 3 + 3 = 6 dp apart and 6 dp from each edge. Each narrow item
            // also gets 3 dp above and below.
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dp2px(3);
                outRect.left = DensityUtil.dp2px(6);
            } else  {
                outRect.left = DensityUtil.dp2px(3);
                outRect.right = DensityUtil.dp2px(6);
            }

            outRect.top =    DensityUtil.dp2px(3) ;
            outRect.bottom =  DensityUtil.dp2px(3) ;
        }
    }
}
