package com.lormemex.productdetail;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of Taojinbigou's outer list. Its body is not in the first commit and the
 * screen shows no use for it, so it keeps the default (no action).
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final Taojinbigou owner;

    ScrollListener(Taojinbigou owner) {
        this.owner = owner;
    }
}
