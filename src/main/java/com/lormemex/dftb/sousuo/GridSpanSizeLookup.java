package com.lormemex.dftb.sousuo;

import android.support.v7.widget.GridLayoutManager;

import com.app.shipei.SpanGridLayoutManager;

/**
 * Grid 网格布局 Span 大小查询 - 让不同类型的列表项占据不同数量的列数
 * viewType 0 占 1 列，-99 占 2 列，其余占满整行
 */
class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SelectSearchView owner;
    private final SpanGridLayoutManager spanConfig;
    GridSpanSizeLookup(SelectSearchView owner, SpanGridLayoutManager spanConfig) {
        this.owner=owner;
        this.spanConfig=spanConfig;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = owner.recyclerView.getAdapter().getItemViewType(position);
        // Type 4 and any type other than 0 or -99 take the full span count. With a span count of
        // 2, -99 also fills a whole row.
        return viewType == 0 ? 1 : viewType == 4 ? spanConfig.getSpanCount() : viewType == -99 ? 2 : spanConfig.getSpanCount();
    }
}
