/*
 * On click, returns the host's list to position 0 and reloads the first page; the button stays
 * hidden until LinearScrollListener sees a first position above 8.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopHideClickListener implements View.OnClickListener {
    final oku62fcu56e2 host;

    ScrollTopHideClickListener(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.recyclerView.scrollToPosition(0);
        this.host.loader.loadFirstPage();
        this.host.topButton.setVisibility(View.GONE);
    }
}
