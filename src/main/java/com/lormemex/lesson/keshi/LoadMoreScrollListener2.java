/*
 * Scroll listener for the outer post list. When the scroll state changes, it reads the adapter
 * position of the first attached child from that child's view tag. It uses that position to decide
 * whether to show the tab bar and whether to request the next page. Paging runs only while
 * loadedOnce is true and noMoreData is false; a request sets noMoreData, and DataLoadCallback
 * clears it when the page arrives.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {
	private final oku53d1u73b0u7c7bu522b outer;

	LoadMoreScrollListener2(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if(layoutManager instanceof LinearLayoutManager){
			LinearLayoutManager	mLayoutManager_fenlei=( LinearLayoutManager)layoutManager;
			if (mLayoutManager_fenlei.getChildCount() > 0) {

				View viewf = mLayoutManager_fenlei.getChildAt(0);
				// Children without a tag are skipped; a tag whose text is not an integer would
				// throw NumberFormatException.
				if(viewf.getTag()!=null){
					// 第一个可见条目的下标保存在标签中
					int firstVisibleItemPosition2 =Integer.parseInt( viewf.getTag().toString());
					// The number of attached children serves as the visible count in the bottom
					// test.
					int totalItemCount = mLayoutManager_fenlei.getChildCount();
					checkLoadMore(recyclerView, firstVisibleItemPosition2, totalItemCount, outer.adapter.getItemCount());
				}


			}
		}
	}

	// 判断是否加载更多
	public void checkLoadMore(RecyclerView recyclerView, int lastVisibleItemPosition, int visibleItemCount, int totalItemCount) {

		// The first argument carries the first child's tagged position. With includeAll set, the
		// tab bar shows once that position is at least adapter.items.size() and is GONE otherwise.
		if(outer.includeAll){
			// 滚动过头部条目后显示标签栏
			if(lastVisibleItemPosition>=outer.adapter.items.size()){
				outer.tabBar.setVisibility(View.VISIBLE);
			}else{
				outer.tabBar.setVisibility(View.GONE);
			}
		}

		// 如果数据已经加载完毕
		if (!outer.loadedOnce)
			return;
		// 为了避免重复加载数据
		if (outer.noMoreData)
			return;
		// 判断是否滚动到了数据底部
		if (lastVisibleItemPosition + visibleItemCount > totalItemCount - 3) {
			// 到底部，加载更多数据
			outer.noMoreData = true;
			// 加载下一页的数据
			int nextPage = outer.adapter.posts.size() / 20 + 1;
			// The bottom test fires when position plus child count exceeds item count minus 3; for
			// example, 36 + 5 > 43 - 3. The page number comes from the posts already held: 40
			// posts give 40/20+1 = 3.
			outer.dataLoader.loadPage(nextPage);
		}
	}
}
