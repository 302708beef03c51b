/*
 * Keeps TabStripHolder in step with its ViewPager. On every page selection it highlights the
 * matching tab, records the page as selected and loads that page's data again. Scroll callbacks
 * are ignored.
 */
package com.lormemex.jingdong.huadong;

import android.support.v4.view.ViewPager;

class StripPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabStripHolder owner;
    StripPageChangeListener(TabStripHolder owner) {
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
        if (!this.owner.pageList.isEmpty()) {
            this.owner.selectTab(position);
            this.owner.selectedPage = this.owner.pageList.get(position) ;
            this.owner.selectedPage.loadData();
        }
    }
}
