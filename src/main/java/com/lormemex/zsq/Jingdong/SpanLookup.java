/*
 * Gives every position a span of 6, whatever its view type, since the switch on getItemViewType
 * has only a default case.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v7.widget.GridLayoutManager;

/** 网格每项所占列数 */
class SpanLookup extends GridLayoutManager.SpanSizeLookup {

    final oku4eacu4e1cu7c7bu522b owner;

    SpanLookup(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.commentList.getAdapter().getItemViewType(position)) {
            default:
                return 6;
        }
    }
}
