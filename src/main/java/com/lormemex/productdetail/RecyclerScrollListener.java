/*
 * Watches a RecyclerView in the Chaquan owner and, when the scroll state changes, may schedule
 * loading of newer coupons. A non-null tag on the first visible child leads to loadMore. loadMore
 * checks the owner's state and, if allowed, sets owner.refreshing and posts a LoadMoreHandler
 * message that runs loadNewerCoupons a second later.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final Chaquan owner;

    RecyclerScrollListener(Chaquan target) {
        owner = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstChild = linearLayoutManager.getChildAt(0);
                if (firstChild.getTag() != null) {
                    // parseInt throws NumberFormatException for a tag whose text is not an
                    // integer; nothing in this method catches it.
                    loadMore(recyclerView,Integer.parseInt(firstChild.getTag().toString()),linearLayoutManager.getChildCount(),owner.adapter.getItemCount());
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    public void loadMore(RecyclerView rv, int first, int vCount, int iCount) {
        if (owner.adapter.reachedEnd ||owner.refreshing ||(owner.adapter.items.size()<=0) || !owner.isAtTop()) {
            return
                    ;
        }
        // refreshing is set before the delay, so scroll events in the next second return early and
        // only one load is queued while the flag stays true.
        owner.refreshing=true;
        LoadMoreHandler loadMoreHandler = new LoadMoreHandler(this);
        loadMoreHandler.sendEmptyMessageDelayed(0,1000);
    }
}
