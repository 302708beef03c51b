/*
 * Opens a FlowChoiceDialog that lists the Jingdongyh category tabs, preselects the current tab and
 * is placed using anchorView's vertical position in the window. A dialog already held in
 * filterDialog is dismissed first so only the newest one is kept, and the choice comes back
 * through TabSelectCallback.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabPopupClickListener implements View.OnClickListener {
        final Jingdongyh activity;

        TabPopupClickListener(Jingdongyh jingdongyh) {
            this.activity = jingdongyh;
        }

        @Override
        public void onClick(View view) {
            int[] location = new int[2];
            if (this.activity.filterDialog != null) {
                this.activity.filterDialog.dismissDialog();
            }
            // Fills location with anchorView's x and y in the window; only location[1], the y, is
            // passed on.
            this.activity.anchorView.getLocationInWindow(location);
            this.activity.filterDialog = new FlowChoiceDialog(this.activity, this.activity.categoryNames, this.activity.categoryIds, this.activity.tabBar.getCurrentTab(), location[1], new TabSelectCallback(this));
        }
    }
