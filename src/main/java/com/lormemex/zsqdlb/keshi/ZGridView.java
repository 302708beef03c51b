package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView measured at its full content height, for grids placed inside a ScrollView.
 */
public class ZGridView extends GridView {

    public ZGridView(Context context) {
        super(context);
    }

    public ZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
