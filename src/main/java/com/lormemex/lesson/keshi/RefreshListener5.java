/*
 * Pull-to-refresh listener for the outer post list that calls outer reload, the call
 * InitialRefreshTask makes after showing the spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器
 */
class RefreshListener5 implements SwipeRefreshLayout.OnRefreshListener {
	private final oku53d1u73b0u7c7bu522b outer;

	RefreshListener5(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		// 刷新数据
		outer.reload();
	}
}
