/*
 * Handles three jobs on the host grid from RecyclerView scroll events: the idle flag, the
 * back-to-top button and paging. Every scroll clears host.scrollIdle and re-arms a 50 ms message
 * on idleHandler, which ScrollResetHandler turns back into scrollIdle = true. Both callbacks parse
 * the first attached child's tag with Integer.parseInt, so each row's tag must hold a number.
 */
package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {
    ScrollListener(oku6f0fu6d1eu798fu5229u793eu53efu89c6 host) {
        this.host = host;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        host.scrollIdle = false;
        // The pending message is removed first, so scrollIdle turns true only 50 ms after the last
        // scroll event.
        host.idleHandler.removeMessages(0);
        host.idleHandler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager2 = (LinearLayoutManager) layoutManager;
            if (layoutManager2.getChildCount() > 0) {
                View childAt = layoutManager2.getChildAt(0);
                if (childAt.getTag() != null) {
                    // A tag above 8 shows the button (0 is View.VISIBLE); any other tag hides it
                    // (8 is View.GONE). For example, tag 9 shows it and tag 8 hides it.
                    if (Integer.parseInt(childAt.getTag().toString()) > 8) {
                        host.backToTop.setVisibility(0);
                    } else {
                        host.backToTop.setVisibility(8);
                    }
                }
            }
        }
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager2 = (LinearLayoutManager) layoutManager;
            if (layoutManager2.getChildCount() > 0) {
                View childAt = layoutManager2.getChildAt(0);
                if (childAt.getTag() != null) {
                    // Any change of scroll state with a tagged first child calls loadMore; the
                    // guard inside loadMore decides whether a request goes out.
                    loadMore(recyclerView, Integer.parseInt(childAt.getTag().toString()), layoutManager2.getChildCount(), host.adapter.getItemCount());
                }
            }
        }
    }
    public void loadMore(RecyclerView recyclerView, int i, int i2, int i3) {
        // hasMore stops paging after a short page, and loadingMore blocks a second request until
        // CategoryDataCallback clears it.
        if (host.hasMore && !host.loadingMore) {
            host.loadingMore = true;
            int size = (host.adapter.secondaryItems.size() / 20) + 1;
            host.loader.loadMore(host.pageKey);
        }
    }
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 host;
}
