/*
 * RecyclerView that replaces the parent's height spec while wrapHeight is true. It measures
 * against an AT_MOST spec (0x80000000 is MeasureSpec.AT_MOST) with a very large size, so the list
 * can grow tall enough to fit all its items.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class okRecyclerView extends RecyclerView {
	public boolean wrapHeight = true;

	public okRecyclerView(Context context) {
		super(context);
	}

	public okRecyclerView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public okRecyclerView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	}

	@Override
	protected void onMeasure(int i, int j) {
		if (wrapHeight)
			j = View.MeasureSpec.makeMeasureSpec(0x1fffffff,
					0x80000000);
		super.onMeasure(i, j);
	}
}
