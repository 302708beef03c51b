/*
 * Click listener that forwards every click to the Leitab owner's tabBar.showThird(), keeping no
 * state.
 */
package com.selveren.goods;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final Leitab owner;

    RefreshClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {
        owner.tabBar.showThird();
    }
}
