/*
 * Watches the home page's child list while it scrolls. It debounces the autoLoad flag through the
 * page's handler and shows the back-to-top button once the first visible row is past index 8. When
 * the scroll state changes near the end of the list, it asks the loader for the next page.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final oku4e3bu9875 owner;

    ScrollLoadListener(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // autoLoad stays false while scrolling. Dropping any pending message 0 and posting a new
        // one 50 ms later means ScrollFlagHandler sets it true only after 50 ms with no scroll
        // events.
        this.owner.autoLoad = false;
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = linearLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    // Row tags must hold the row's position as an integer string. A tag of 9 shows
                    // the button, and a tag of 8 or less hides it. A row with no tag leaves the
                    // button unchanged.
                    if (Integer.parseInt(childAt.getTag().toString()) > 8) {
                        this.owner.topButton.setVisibility(0);
                    } else {
                        this.owner.topButton.setVisibility(8);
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
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View childAt = linearLayoutManager.getChildAt(0);
                if (childAt.getTag() != null) {
                    checkLoadMore(recyclerView, Integer.parseInt(childAt.getTag().toString()), linearLayoutManager.getChildCount(), this.owner.adapter.getItemCount());
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int firstVisible, int visibleCount, int totalCount) {
        // Loads only when three things hold: more pages may exist (refreshing), no request is in
        // flight (finished is false), and the last visible row is within 3 of the end. For
        // example, first 15 + 3 visible = 18, which is more than 20 - 3 = 17, so a load starts.
        if (this.owner.refreshing && !this.owner.finished && firstVisible + visibleCount > totalCount - 3) {
            // Setting finished before the request blocks repeat requests until ListLoadCallback
            // clears it.
            this.owner.finished = true;
            // The page number comes from the number of items held: 40 items gives 40 / 20 + 1 = 3.
            this.owner.loader.loadPage((this.owner.adapter.extraList.size() / 20) + 1);
        }
    }
}
