/*
 * Jumps to the top of the list without animation, reloads the first page and hides topButton until
 * scrolling shows it again.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopClickListener2 implements View.OnClickListener {
    final GoodsFeedPage owner;

    ScrollTopClickListener2(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void onClick(View view) {
        owner.recyclerView.scrollToPosition(0);
        owner.dataLoader.loadFirstPage();
        owner.topButton.setVisibility(8);
    }
}
