/*
 * Forwards each page selection from a ViewPager to LinkDialog.selectPage with the selected index;
 * scroll progress and scroll state changes are ignored, so only selections reach the owner.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LinkDialog owner;

    PageChangeListener(LinkDialog dialog) {
        this.owner = dialog;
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
