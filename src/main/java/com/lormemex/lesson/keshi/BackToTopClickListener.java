package com.lormemex.lesson.keshi;

import android.view.View;

/**
 * Scrolls the list back to the start, reloads it and hides the button that was clicked.
 */
class BackToTopClickListener implements View.OnClickListener {
    final ListPanel host;

    BackToTopClickListener(ListPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.recycler.scrollToPosition(0);
        host.loader.reload();
        host.topButton.setVisibility(View.GONE);
    }
}
