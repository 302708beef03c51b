/*
 * Shared click handler for TabStripHolder's tabs. It reads the tab index from the view tag set in
 * setupTabs, highlights that tab and moves the pager. When the page actually changes,
 * StripPageChangeListener then loads it.
 */
package com.lormemex.jingdong.huadong;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabStripHolder owner;
    TabClickListener(TabStripHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try{
            int tabIndex = (int)v.getTag() ;
            owner.selectTab(tabIndex);
            owner.viewPager.setCurrentItem(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
