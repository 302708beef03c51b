/*
 * Click listener that forwards every click to the Leitab owner's tabBar.showFourth(), keeping no
 * state.
 */
package com.selveren.goods;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final Leitab owner;

    FilterClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {
        owner.tabBar.showFourth();
    }
}
