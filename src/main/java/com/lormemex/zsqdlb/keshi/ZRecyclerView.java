/*
 * RecyclerView that replaces the height measure spec from its parent with an AT_MOST spec so large
 * that the list measures to the full height of its content.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ZRecyclerView extends RecyclerView{

    public ZRecyclerView(Context context) {
        super(context);
    }

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The size must fit in the low 30 bits of a MeasureSpec, since the top 2 bits hold the
        // mode; shifting MAX_VALUE right by 2 keeps it in range. Any EXACTLY height from the
        // parent is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
