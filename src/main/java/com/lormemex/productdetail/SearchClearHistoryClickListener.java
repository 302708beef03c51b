/*
 * Clears KbSousuo's search history both in storage and on screen: the history table is emptied,
 * its views are removed and the history section is hidden.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchClearHistoryClickListener implements View.OnClickListener {
    final KbSousuo owner;
    SearchClearHistoryClickListener(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.searchHistory.clearTable();
        owner.historyContainer.removeAllViews();
        owner.historySection.setVisibility(View.GONE);
    }
}
