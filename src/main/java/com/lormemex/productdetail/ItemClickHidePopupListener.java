/*
 * Item-click handler that hides Zhuye's categoryPanel whenever any item is picked, whatever its
 * position.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHidePopupListener implements AdapterView.OnItemClickListener {
    final Zhuye owner;

    ItemClickHidePopupListener(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // GONE also removes the panel from layout.
        this.owner.categoryPanel.setVisibility(View.GONE);
    }
}
