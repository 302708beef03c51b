/*
 * Pull-to-refresh listener for the outer product list that calls outer loadMore, as
 * ProductInitialRefreshTask also does.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final oku54c1u724cu7c7bu522b outer;

	ProductRefreshListener(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		// 刷新数据
		outer.loadMore();
	}
}
