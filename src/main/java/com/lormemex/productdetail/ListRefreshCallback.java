/*
 * Page-change listener for Zhuye that runs stateManager.check on each page selection and ignores
 * scroll progress entirely.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class ListRefreshCallback implements PageChangeListener2 {
    final Zhuye owner;

    ListRefreshCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.stateManager.check();
    }

    @Override
    public void onPageScrolled(int position) {
    }
}
