/*
 * ViewPager listener that ShareDialog.createPager installs; each selected page index goes to
 * highlightIndicator so the indicator row follows the visible page, and scroll events are ignored.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class PageSwitchListener implements ViewPager.OnPageChangeListener {
    final ShareDialog owner;

    PageSwitchListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        owner.highlightIndicator(index);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
