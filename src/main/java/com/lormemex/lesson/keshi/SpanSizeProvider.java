/*
 * Span lookup for the outer grid: view type 0 takes 3 spans and every other type takes 6. With a
 * span count of 6, type-0 items sit two per row.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

/**
 * 跨度大小提供器
 */
class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
	private final oku53d1u73b0u7c7bu522b outer;

	SpanSizeProvider(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public int getSpanSize(int position) {
		int viewType = outer.recyclerView.getAdapter().getItemViewType(position);
		switch (viewType) {
			case 0: // 类型0占用3列
				return 3;
			default: // 其他类型占用6列
				return 6;
		}
	}
}
