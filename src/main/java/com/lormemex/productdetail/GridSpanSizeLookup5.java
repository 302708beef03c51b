/*
 * Sets how many grid spans each item in the detail list takes, based on the adapter's view type
 * for that position.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup5 extends GridLayoutManager.SpanSizeLookup {

    final okxiangqingtj detailActivity;

    GridSpanSizeLookup5(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public int getSpanSize(int position) {
        int p = 6;
        // The listed negative view types take 6 spans. Every other type takes 3, so two ordinary
        // items fill the 6 spans that one listed type uses. The starting value of 6 is always
        // overwritten by the switch.
        switch (detailActivity.recyclerView.getAdapter().getItemViewType(position)) {
            case -14:
            case -13:
            case -12:
            case -11:
            case -4:
            case -3:
            case -2:
            case -1:
                p = 6;
                break;
            default:
                p = 3;
                break;
        }
        return p;
    }
}
