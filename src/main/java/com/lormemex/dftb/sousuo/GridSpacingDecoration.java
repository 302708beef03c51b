package com.lormemex.dftb.sousuo;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shipei.SpanGridLayoutManager;
import com.common.util.DensityUtil;

/**
 * 网格布局间距装饰 - 为商品网格项添加边距
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final SelectSearchView owner; // 精品搜索页(外部类引用)
    private final SpanGridLayoutManager spanConfig;
    GridSpacingDecoration(SelectSearchView owner, SpanGridLayoutManager spanConfig) {
        this.owner=owner;
        this.spanConfig=spanConfig;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // Full-width items get no spacing. The others get 2dp top and bottom plus 2dp on one side:
        // right in column 0, left in every other column. Two columns therefore end up 4dp apart.
        if (spanSize != spanConfig.getSpanCount()) {
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dpToPx(2);
            } else {
                outRect.left = DensityUtil.dpToPx(2);
            }
            outRect.top = DensityUtil.dpToPx(2);
            outRect.bottom = DensityUtil.dpToPx(2);
        }
    }
}
