/*
 * Jumps the owner's grid to position 0, reloads its records and hides the back-to-top button until
 * the first visible tag passes 8.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopListener implements View.OnClickListener {
    final PriceDropView owner;

    ScrollTopListener(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.reloadRecords();
        owner.topButton.setVisibility(View.GONE);
    }
}
