package com.app.shipei;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局管理器：列数和方向由调用方给出。
 */
public class StaggeredLayoutManager extends StaggeredGridLayoutManager {

    public StaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
