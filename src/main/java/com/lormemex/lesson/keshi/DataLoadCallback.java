/*
 * Receives pages of post JSON for the outer list: onRefresh replaces the adapter's posts and
 * scrolls to the top, while onLoadMore appends. Both treat a page of exactly 20 items as a sign
 * that more may follow, which sets the footer state and loadedOnce. Both also clear noMoreData so
 * LoadMoreScrollListener2 may request the next page.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import com.lormemex.zsq.net.account.CopyGoodsRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载监听器
 */
class DataLoadCallback implements CopyGoodsRequest.CopyGoodsListener {
	private final oku53d1u73b0u7c7bu522b outer;

	DataLoadCallback(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh(JSONArray array) {
		// 停止刷新动画
		outer.refreshLayout.setRefreshing(false);
		// 清空商品列表
		outer.adapter.posts = new ArrayList<JSONObject>();
		// 遍历数据并添加到列表
		for (int i = 0; i < array.length(); i++) {
			// An element that is not a JSON object is logged and skipped, so the list can grow by
			// less than array.length().
			try {
				outer.adapter.posts.add(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 显示头部
		outer.adapter.setLoadingVisible(true);
		// 根据数据量决定是否显示加载更多
		if(array.length() == 20) {
			// Only a full page turns paging on: 20 items keep it on, while 19 or 0 turn it off.
			outer.adapter.setLoadingState(true);
			// LoadMoreScrollListener2.checkLoadMore returns at once while loadedOnce is false.
			outer.loadedOnce = true;
		} else {
			outer.adapter.setLoadingState(false);
			outer.loadedOnce = false;
		}
		// 滚动到顶部
		outer.recyclerView.scrollToPosition(0);
		// 刷新适配器
		outer.adapter.refresh();
		// 重置加载状态
		outer.noMoreData = false;
	}

	/**
	 * Adds to the existing posts list instead of replacing it, and keeps the scroll position.
	 */
	@Override
	public void onLoadMore(JSONArray array) {
		// 遍历数据并添加到列表
		for (int i = 0; i < array.length(); i++) {
			try {
				outer.adapter.posts.add(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 显示头部
		outer.adapter.setLoadingVisible(true);
		// 根据数据量决定是否显示加载更多
		if (array.length() == 20){
			outer.adapter.setLoadingState(true);
			outer.loadedOnce = true;
		} else {
			outer.adapter.setLoadingState(false);
			outer.loadedOnce = false;
		}
		// 刷新适配器
		outer.adapter.refresh();
		// 重置加载状态
		outer.noMoreData = false;
	}
}
