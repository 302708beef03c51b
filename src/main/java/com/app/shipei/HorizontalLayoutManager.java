package com.app.shipei;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 线性布局管理器：默认竖向，调用方用 setOrientation 改成横向。
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager(Context context) {
        super(context);
    }
}
