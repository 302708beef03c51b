/*
 * On click, jumps the grid to position 0, asks the loader for the first page again and hides the
 * top button until GridScrollListener3 sees a first position above 8.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class GridScrollTopClickListener implements View.OnClickListener {
    final oku63d0u73b0u660eu7ec6 host;

    GridScrollTopClickListener(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.recyclerView.scrollToPosition(0);
        this.host.loader.loadFirstPage();
        this.host.topButton.setVisibility(View.GONE);
    }
}
