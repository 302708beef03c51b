/*
 * Click handler that scrolls the host's recycler back to its first item, asks the loader for the
 * first page again, and hides the top button.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class BackToTopClickListener implements View.OnClickListener {
    final oku4e70u5bb6u76f8u518c host;

    BackToTopClickListener(oku4e70u5bb6u76f8u518c host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.recycler.scrollToPosition(0);
        host.loader.loadFirstPage();
        host.topButton.setVisibility(View.GONE);
    }
}
