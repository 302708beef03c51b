/*
 * Click listener that forwards every click to the Leitab owner's tabBar.showSecond(), keeping no
 * state.
 */
package com.selveren.goods;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final Leitab owner;

    ReloadClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {
        owner.tabBar.showSecond();
    }
}
