/*
 * Tab listener for oku7ebfu62a5u4e3bu9875 that stores each newly selected position in the owner;
 * reselecting the current tab does nothing.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectListener3 implements TabSelectListener {
    final oku7ebfu62a5u4e3bu9875 owner;

    TabSelectListener3(oku7ebfu62a5u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        // currentIndex follows the page now shown.
        owner.currentIndex = position;
    }
}
