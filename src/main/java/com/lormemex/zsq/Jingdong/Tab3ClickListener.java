/*
 * Selects tab 3 and closes the panel, then reports tab.selectedTab, which is read only after
 * selectTab and hidePanel have run.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

/** 标签 3 点击 */
class Tab3ClickListener implements View.OnClickListener {

    final Leitab tab;

    Tab3ClickListener(Leitab tab) {
        this.tab=tab;
    }

    @Override
    public void onClick(View v) {
        tab.selectTab(3);
        tab.hidePanel();
        tab.callback.onTabSelected(tab.selectedTab);
    }
}
