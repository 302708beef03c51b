/*
 * Runnable that turns on the outer refresh spinner and then calls the outer reload.
 */
package com.lormemex.lesson.keshi;

/**
 * 初始刷新任务
 */
class InitialRefreshTask implements Runnable {
	private final oku53d1u73b0u7c7bu522b outer;

	InitialRefreshTask(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// 显示刷新动画
		outer.refreshLayout.setRefreshing(true);
		// 开始刷新数据
		outer.reload();
	}
}
