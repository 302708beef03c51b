/*
 * Opens a FlowChoiceDialog of the owner's tab names and keys, placed by the anchor view's vertical
 * window position, with the current tab preselected and choices routed to FilterTabListener.
 */
package com.selveren.goods;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class ShowFilterClickListener implements View.OnClickListener {
    final Pinduoduoyh owner;

    ShowFilterClickListener(Pinduoduoyh pinduoduoyh) {
        this.owner = pinduoduoyh;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        // The previous dialog is dismissed before its reference is overwritten.
        if (owner.filterDialog != null) {
            owner.filterDialog.dismissDialog();
        }
        owner.anchorView.getLocationInWindow(location);

        owner.filterDialog = new FlowChoiceDialog(owner, owner.tabNames, owner.tabKeys, owner.tabLayout.getCurrentTab(), location[1], new FilterTabListener(this));

    }
}
