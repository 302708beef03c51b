/*
 * Click handler that scrolls the goods list to its first item, reloads the first page from the
 * data loader and hides the top button.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final GoodsListView host;

    ScrollTopClickListener(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.recyclerView.scrollToPosition(0);
        host.dataLoader.loadFirstPage();
        host.toTopButton.setVisibility(View.GONE);
    }
}
