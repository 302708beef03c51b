package com.lormemex.lesson.keshi;

import com.lormemex.zsq.tab.TabBar;

class TabSelectListener2 implements TabBar.TabSelectListener {
    final CouponHomeView owner;

    TabSelectListener2(CouponHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onTabUnselected(int position) {
        // selectedTab receives the position of the tab that loses selection.
        owner.selectedTab = position;
    }
}
