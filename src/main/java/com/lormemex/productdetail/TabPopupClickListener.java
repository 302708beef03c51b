/*
 * Opens a FlowChoiceDialog listing the activity's tab titles and values, with the current tab
 * marked. The dialog is anchored at the vertical window position of the wodezhuye view. A choice
 * made in it goes to TabPopupItemListener, which reaches the activity through this listener.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabPopupClickListener implements View.OnClickListener {
    final Activityjrzsz activity;

    TabPopupClickListener(Activityjrzsz activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] position = new int[2];
        // Dismissing any previous dialog before replacing the field keeps at most one popup open.
        if(activity.popupDialog!=null){
            activity.popupDialog.dismissDialog();
        }
        // position[1] receives the view's y coordinate in the window and becomes the dialog's
        // vertical anchor.
        activity.wodezhuye.getLocationInWindow(position);
        activity.popupDialog = new FlowChoiceDialog(activity, activity.titles, activity.values, activity.tabLayout.getCurrentTab(),position[1], new TabPopupItemListener(this));
    }
}
