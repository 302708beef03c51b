/*
 * Applies a choice made in the category dialog by switching the tab bar to index p and loading the
 * page at that index, so tabs and pages must share indices.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabSelectCallback implements FlowChoiceDialog.ItemSelectListener {
        final TabPopupClickListener popup;

        TabSelectCallback(TabPopupClickListener tabPopupClickListener) {
            this.popup = tabPopupClickListener;
        }

        @Override
        public void onItemSelected(int p) {
            this.popup.activity.tabBar.setCurrentTab(p);
            this.popup.activity.pages.get(p).load();
        }
    }
