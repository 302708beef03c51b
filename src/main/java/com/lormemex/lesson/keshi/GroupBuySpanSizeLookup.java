package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GroupBuySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final oku62fcu56e2 host;

    GroupBuySpanSizeLookup(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.host.recyclerView.getAdapter().getItemViewType(position)) {
            case -99:
            case -13:
            case -12:
            case -4:
            case -3:
            case -2:
            case -1:
                return 6;
            default:
                return 3;
        }
    }
}
