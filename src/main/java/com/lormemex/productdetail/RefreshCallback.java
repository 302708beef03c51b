/*
 * Resume listener that refreshes Zhuye's main panel, secondary panel, myPanel's user info and the
 * header bar, in that order, each time it fires.
 */
package com.lormemex.productdetail;

import com.lormemex.dftb.sousuo.ResumeListener;

class RefreshCallback implements ResumeListener {
    final Zhuye owner;

    RefreshCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onResume() {
	   this.owner.mainPanel.refreshData();
        this.owner.secondaryPanel.onShow();
        this.owner.myPanel.refreshUserInfo();
        this.owner.headerBar.refresh();
		
    }
}
