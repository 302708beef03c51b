/*
 * Gives each grid position a span size by adapter view type: -97 gets 2, the listed negative types
 * keep the default 6, and all others get 3.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final okxiangqingjd activity;

    ProductSpanSizeLookup(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 6;
        // The adapter must already be set on recyclerView; -97 is also the "type" value
        // ShopRecommendCallback writes into product JSON.
        switch (this.activity.recyclerView.getAdapter().getItemViewType(position)) {
            case -97:
                spanSize = 2;
                break;
            case -16:
            case -15:
            case -14:
            case -13:
            case -12:
            case -11:
            case -4:
            case -3:
            case -2:
            case -1:
                break;
            default:
                spanSize = 3;
        }
        return spanSize;
    }
}
