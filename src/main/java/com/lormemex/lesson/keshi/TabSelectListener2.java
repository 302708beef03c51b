/*
 * Records the selected tab's position in the owner's currentIndex; reselecting a tab changes
 * nothing.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectListener2 implements TabSelectListener {
    final oku627eu5238u4e3bu9875 owner;

    TabSelectListener2(oku627eu5238u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        owner.currentIndex = position;
    }
}
