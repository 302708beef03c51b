/*
 * Runnable that sets the pager's scroll state to 0 and then calls completeScroll.
 */
package com.lormemex.lesson.keshi;

class ScrollIdleRunnable implements Runnable {
	final VerticalViewPager pager;

	ScrollIdleRunnable(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
		pager.completeScroll();
	}
}
