/*
 * Item decoration for the outer product grid. For each item it reads the span size and span index
 * from the item's layout params and the span count from outer.layoutManager.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品项装饰器
 */
class ProductItemDecoration extends RecyclerView.ItemDecoration {
	private final oku54c1u724cu7c7bu522b outer;

	ProductItemDecoration(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	/**
	 * Casting view.getLayoutParams() to GridLayoutManager.LayoutParams needs the list to use a
	 * GridLayoutManager, or each item throws ClassCastException.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// 获取布局参数
		GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		// 获取当前项占用的列数
		int spanSize = layoutParams.getSpanSize();
		// 获取当前项在行中的位置（从0开始）
		int spanIndex = layoutParams.getSpanIndex();
		// 获取总列数
		int spanCount = outer.layoutManager.getSpanCount();
	}
}
