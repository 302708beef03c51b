/*
 * Scroll listener that keeps the category group list in step with the child grid. On each scroll
 * it reads the first visible item's position from its view tag and passes it to syncPosition.
 * syncPosition maps that position to a group through the host and selects the group. It works in
 * the opposite direction to the item click listener, which moves the grid when a group is picked.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollPageListener extends RecyclerView.OnScrollListener {
    final CategoryView host;

    ScrollPageListener(CategoryView host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = gridLayoutManager.getChildCount();
            if (itemCount > 0) {
                View firstVisibleItem = gridLayoutManager.getChildAt(0);
                // A view without a tag is skipped; a tag must hold integer text or parseInt
                // throws.
                if (firstVisibleItem.getTag() != null) {
                    int firstVisibleItemPosition = Integer
                            .parseInt(firstVisibleItem.getTag().toString());

                    syncPosition(
                            recyclerView,
                            firstVisibleItemPosition,
                            gridLayoutManager.getChildCount(),
                            host.childAdapter.getItemCount()
                    );
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // Highlights the group that contains the first visible item.
    public void syncPosition(RecyclerView recyclerView,
                             int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        int fiPosition = host.findGroupIndex(firstVisibleItem);
        // The comparison skips redraws while scrolling stays inside one group. Only a change of
        // group triggers notifyDataSetChanged and scrolls the group list to keep the new selection
        // in view.
        if (host.groupAdapter.selectedIndex != fiPosition) {
            host.groupAdapter.selectedIndex = fiPosition;
            host.groupAdapter.notifyDataSetChanged();
            host.groupListView.smoothScrollToPosition(fiPosition);
        }
    }
}
