package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that, with fullHeight set, measures its whole content height so that an outer scroll
 * container does the scrolling (the same measure as Zhuye.NoScrollListView).
 */
public class ZDGridView extends GridView {
	public boolean fullHeight = false;

	public ZDGridView(Context context) {
		super(context);
	}

	public ZDGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZDGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, fullHeight ? MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
	}
}
