package com.tellelor.hengxiahuadong;

import android.view.View;
import android.widget.AdapterView;

/**
 * Left empty. ProductAdapter puts its own click listener on each item view.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final BaiGundong owner;

    ItemClickListener(BaiGundong owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
