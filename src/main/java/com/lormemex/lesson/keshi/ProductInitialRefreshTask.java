/*
 * Runnable that turns on the outer product list's refresh spinner and then calls outer loadMore,
 * the same call ProductRefreshListener makes on a pull.
 */
package com.lormemex.lesson.keshi;

/**
 * 初始刷新任务
 */
class ProductInitialRefreshTask implements Runnable {
	private final oku54c1u724cu7c7bu522b outer;

	ProductInitialRefreshTask(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// 显示刷新动画
		outer.refreshLayout.setRefreshing(true);
		// 开始刷新数据
		outer.loadMore();
	}
}
