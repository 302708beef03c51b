/*
 * Click handler that opens a FlowChoiceDialog listing the owner's categoryTitles. It passes the
 * current tab, the menu button's y coordinate in the window, and a TabPopupSelectListener that
 * receives the choice.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabPopupClickListener implements View.OnClickListener {
    final u5305u90ae9u57579u4e3bu9875 owner;

    TabPopupClickListener(u5305u90ae9u57579u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        // A previously held dialog is dismissed before the new one replaces it in chatHelper.
        if (owner.chatHelper != null) {
            owner.chatHelper.dismissDialog();
        }
        owner.adapter.headerHolder.menuButton.getLocationInWindow(location);
        owner.chatHelper = new FlowChoiceDialog(owner.getContext(), owner.categoryTitles, owner.categoryTitles, owner.adapter.headerHolder.tabLayout.getCurrentTab(), location[1], new TabPopupSelectListener(this));
    }
}
