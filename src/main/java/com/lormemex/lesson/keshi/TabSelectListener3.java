package com.lormemex.lesson.keshi;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectListener3 implements TabSelectListener {
    final oku7ebfu62a5u4e3bu9875 owner;

    TabSelectListener3(oku7ebfu62a5u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onTabUnselected(int position) {
        // currentTab is set on unselect, not on select, so it holds the position being left.
        owner.currentIndex = position;
    }
}
