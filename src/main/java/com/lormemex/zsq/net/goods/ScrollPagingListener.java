/*
 * Scroll listener for a CategoryPlainPage list. Each scroll clears scrollChangeDoing, reposts a
 * delayed message and toggles zhiding from the first visible child's tag. Each scroll-state change
 * may ask tixing for the next page with the stored nextPageKey, guarded by isLoadingMore and
 * hasMorezzbb.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollPagingListener extends RecyclerView.OnScrollListener {
    final CategoryPlainPage owner;
    ScrollPagingListener(CategoryPlainPage owner) { this.owner = owner; }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            owner.scrollChangeDoing = false;
            // Removing the pending message first means a burst of scroll events leaves only one
            // message, due 50 ms after the last event.
            owner.scroolChangeddl.removeMessages(0);
            owner.scroolChangeddl.sendEmptyMessageDelayed(0, 50);  // 延迟50毫秒标记滚动停止

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids pass this check; any other
            // layout manager skips the work.
            if(layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager myLayout = (LinearLayoutManager) layoutManager;
                int childNum = myLayout.getChildCount();
                if(childNum>0) {
                    View v = myLayout.getChildAt(0);
                    // An untagged first child ends the call. A tagged one must hold decimal text,
                    // since parseInt throws otherwise.
                    if(v.getTag()==null) return;
                    int viewPositition = Integer.parseInt(v.getTag().toString());

                    // A first position of 9 or more shows zhiding, 8 or less hides it.
                    if(viewPositition>8) {
                        owner.zhiding.setVisibility(View.VISIBLE);
                    }else {
                        owner.zhiding.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager myLayout = (LinearLayoutManager) layoutManager;
                int childNum = myLayout.getChildCount();
                if(childNum>0) {
                    // 有子view时才加载下一页
                    View v = myLayout.getChildAt(0);
                    if(v.getTag()==null) return;

                    int viewPositition = Integer.parseInt(v.getTag().toString());
                    loadMore(recyclerView, viewPositition, myLayout.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }

        public void loadMore(RecyclerView recyclerView, int FirstVisiblePosition, int VisibleItemCount, int TotalItemCount) {
            if (!owner.hasMorezzbb) {
                return;
            }

            if (owner.isLoadingMore) {
                // 已经在请求了,不重复请求
                return;
            }

            // Set before the request, so later state changes return early until the flag is
            // cleared.
            owner.isLoadingMore = true;
            int size = owner.adapter.secondaryItems.size();
            int page = size / 20 + 1;
            owner.tixing.requestNextPage(owner.nextPageKey);

        }
    }
;
