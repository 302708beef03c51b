/*
 * Opens the category choice dialog from the menu button, closing any dialog opened before so that
 * only one is held.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabMenuClickListener implements View.OnClickListener {
    final BrandTabView owner;
    TabMenuClickListener(BrandTabView view) {
        this.owner = view;
    }
    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        if (owner.popupMenu != null) {
            owner.popupMenu.dismissDialog();
        }
        // location[1] is the top of the root container in window coordinates. It is passed along
        // with the titles, the type ids and the current tab index.
        owner.rootContainer.getLocationInWindow(location);
        owner.popupMenu = new FlowChoiceDialog(owner.activity, owner.titles,
                owner.typeIds, owner.tabLayout.getCurrentTab(),
                location[1], new TabSelectCallback(this));
    }
}
