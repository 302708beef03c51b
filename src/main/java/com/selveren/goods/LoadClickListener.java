/*
 * Click listener that forwards every click to the Leitab owner's tabBar.showFirst(), keeping no
 * state.
 */
package com.selveren.goods;

import android.view.View;

class LoadClickListener implements View.OnClickListener {

    final Leitab owner;

    LoadClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {
        owner.tabBar.showFirst();
    }
}
