/*
 * Back-to-top action: jumps to the first item, calls the owner's loadData, and hides the button.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class FlashSaleTopClickListener implements View.OnClickListener {
    final GrabBuyView owner;

    FlashSaleTopClickListener(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);

        owner.loadData();

        owner.topButton.setVisibility(View.GONE);
    }
}
