package com.tellelor.hengxiahuadong;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection events arrive but are ignored, so nothing updates as the carousel moves.
 */
class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final BaiGundong owner;

    ItemSelectedListener(BaiGundong owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
