/*
 * Jumps the home page's child list to the top, reloads the first page through the loader and hides
 * the back-to-top button. The button reappears once scrolling passes row 8 again.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final oku4e3bu9875 owner;

    ScrollToTopClickListener(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void onClick(View view) {
        this.owner.childRecycler.scrollToPosition(0);
        this.owner.loader.loadFirstPage();
        this.owner.topButton.setVisibility(8);
    }
}
