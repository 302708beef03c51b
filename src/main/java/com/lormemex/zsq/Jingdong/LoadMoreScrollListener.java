/*
 * Watches the review list's scrolling to drive two things in Jingdongpl: an idle flag and page
 * loading. Every scroll event clears idle and restarts a 50 ms delayed message 0 on scrollHandler,
 * so the pending message keeps being pushed back while scrolling continues. When the scroll state
 * changes, it reads the position stored as the tag of the first attached child and lets
 * loadMoreIfNeeded decide whether to request the next page.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        final Jingdongpl activity;

        LoadMoreScrollListener(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.activity.idle = false;
            // Removing the pending message first keeps only one queued; scroll events every 20 ms
            // postpone it until 50 ms pass without one.
            this.activity.scrollHandler.removeMessages(0);
            this.activity.scrollHandler.sendEmptyMessageDelayed(0, 50);

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;

                if (llm.getChildCount() > 0) {
                    View firstCompletedVisibleItem = llm.getChildAt(0);
                    if (firstCompletedVisibleItem.getTag() != null) {
                        int i = Integer.parseInt(firstCompletedVisibleItem.getTag().toString());
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                if (llm.getChildCount() > 0) {
                    // getChildAt(0) is the first attached child, which may be only partly visible;
                    // its tag is the position set when the row was bound.
                    View firstCompletedVisibleItem = llm.getChildAt(0);
                    // A row view without a tag is ignored, so no page is requested from this
                    // event.
                    if (firstCompletedVisibleItem.getTag() != null) {
                        int i = Integer.parseInt(firstCompletedVisibleItem.getTag().toString());
                        loadMoreIfNeeded(recyclerView, i, llm.getChildCount(), this.activity.commentAdapter.getItemCount());
                    }

                }
            }
        }

        /**
         * Requests the next page only when more exist, no request is in flight and the visible
         * rows reach within 3 of the end: first 8, 5 visible, 15 total gives 13 > 12, so it loads.
         */
        public void loadMoreIfNeeded(RecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (this.activity.hasMore) {
                if (!this.activity.loadingMore) {
                    if (firstVisibleItem + visibleItemCount > totalItemCount - 3) {
                        // Set before the request so further scroll events cannot start a second
                        // one; the comment callback clears it.
                        this.activity.loadingMore = true;
                        // Page number follows from the comments held at 10 per page: 20 comments
                        // give page 3.
                        int page = (this.activity.commentAdapter.comments.size() / 10) + 1;
                        this.activity.commentLoader.loadCommentPage(page);
                    }
                }
            }
        }
    }
