/*
 * Click handler that scrolls the oku8d2du7269u8f66u660eu7ec6 list to position 0, reloads through
 * the owner's mtopClient.fetchItemDescA, and hides the top button (8 is View.GONE).
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class SecondBackToTopClickListener implements View.OnClickListener {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondBackToTopClickListener(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.mtopClient.fetchItemDescA();
        owner.topButton.setVisibility(8);
    }
}
