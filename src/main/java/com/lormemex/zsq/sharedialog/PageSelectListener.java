/*
 * Forwards each ViewPager page selection to its ShareDialog3 owner's selectPage with the new
 * position, ignoring scroll progress and scroll-state changes.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class PageSelectListener implements ViewPager.OnPageChangeListener {

    final ShareDialog3 owner;

    PageSelectListener(ShareDialog3 shareDialog3) {
        owner = shareDialog3;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
