package com.app.shipei;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器：列数由调用方给出（多为 6 列，每项占几列由 SpanSizeLookup 决定）。
 */
public class SpanGridLayoutManager extends GridLayoutManager {

    public SpanGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
