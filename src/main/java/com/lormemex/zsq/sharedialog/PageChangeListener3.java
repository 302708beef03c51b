/*
 * Forwards each newly selected pager position to ShareDialog4.selectPage so the indicator bar
 * follows the page; scroll callbacks are ignored.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class PageChangeListener3 implements ViewPager.OnPageChangeListener {
	final ShareDialog4 owner;

	PageChangeListener3(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		owner.selectPage(arg0);
	}

}
