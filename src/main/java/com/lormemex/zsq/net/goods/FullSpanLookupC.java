/*
 * Span-size rule for the SearchResultPage grid on zzBbb. Every position gets 6 spans, as the
 * view-type switch has only a default.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class FullSpanLookupC extends GridLayoutManager.SpanSizeLookup {
    final SearchResultPage owner;
    FullSpanLookupC(SearchResultPage owner) { this.owner = owner; }
@Override
        public int getSpanSize(int position) {
            //获取RecyclerView适配器
            RecyclerView.Adapter adapter = owner.zzBbb.getAdapter();
            //获取指定位置的ViewType
            int viewType = adapter.getItemViewType(position);
            // A new view type needs a case here to get another width.
            switch (viewType) {
                default:
                    return 6;
            }
        }
    }
;
