/*
 * Records the page chosen by swiping TabHeaderHolder's pager as its selected page. Unlike
 * StripPageChangeListener, it loads no data and leaves selectedIndex unchanged.
 */
package com.lormemex.jingdong.huadong;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabHeaderHolder owner;
    TabPageChangeListener(TabHeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if(!owner.pageList.isEmpty()) {
            owner.selectedPage = owner.pageList.get(position) ;
        }
    }
}
