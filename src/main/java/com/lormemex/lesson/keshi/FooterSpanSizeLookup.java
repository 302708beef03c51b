/*
 * Gives span sizes for the owner page's grid. The special view types -99, -13, -12, -4, -3, -2 and
 * -1 take 6 spans, and any other type takes 3.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final oku4e3bu9875u6536u85cf owner;

    FooterSpanSizeLookup(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.owner.recycler.getAdapter().getItemViewType(position)) {
            case -99:
                return 6;
            case -13:
                return 6;
            case -12:
                return 6;
            case -4:
                return 6;
            case -3:
                return 6;
            case -2:
                return 6;
            case -1:
                return 6;
            default:
                // In a 6-span grid, ordinary items sit two to a row. For example, type 0 returns
                // 3, so two such items fill 3 + 3 = 6 spans.
                return 3;
        }
    }
}
