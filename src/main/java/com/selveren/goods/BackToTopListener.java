/*
 * Click handler for the back-to-top button: jumps the list to position 0, reloads the first page,
 * and hides the button (8 is View.GONE).
 */
package com.selveren.goods;

import android.view.View;

class BackToTopListener implements View.OnClickListener {
    final GoodsListView owner;

    BackToTopListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.loadFirstPage();
        owner.topButton.setVisibility(8);
    }
}
