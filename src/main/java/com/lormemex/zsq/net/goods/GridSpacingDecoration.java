/*
 * Adds gutters to items narrower than the CategoryListPage grid, reading span size and index from
 * each view's GridLayoutManager.LayoutParams. Items whose span size equals the span count keep the
 * rect as passed in. It needs a GridLayoutManager, or the cast fails.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final CategoryListPage owner;
    GridSpacingDecoration(CategoryListPage owner) { this.owner = owner; }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //获取Item位置信息
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanSize = layoutParams.getSpanSize();//获取Span Size
            int spanIndex = layoutParams.getSpanIndex();//获取Span Index

                //非全幅Item
                if (spanSize != owner.layoutManager.getSpanCount()) {
                    //左侧Item
                    if (spanIndex == 0) {
                        // Index 0 counts as the left column and any other index as the right. Each
                        // item gets 6 dp outside and 3 dp inside, so two neighbours leave 3+3 = 6
                        // dp between them, matching the outer margin.
                        outRect.right = DensityUtil.dp2px(3);
                        outRect.left = DensityUtil.dp2px(6);
                    } else {//右侧Item
                        outRect.left = DensityUtil.dp2px(3);
                        outRect.right = DensityUtil.dp2px(6);
                    }
                    outRect.top = DensityUtil.dp2px(3);
                    outRect.bottom = DensityUtil.dp2px(3);
                }

        }
    }
;
