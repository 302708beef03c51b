/*
 * Fills the outer object's shopList from featured-page responses. onRefreshWithBrands stops and
 * disables pull-to-refresh, replaces shopList with the goods array and scrolls to the top;
 * onLoadMore appends a further page. Both set hasMoreData and the footer from whether the page
 * held at least 20 items. Both then clear loadingMore so ProductLoadMoreScrollListener may ask for
 * the next page.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.BrandJxRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeaturedPageCallback implements BrandJxRequest.BrandJxListener {
	// 外部类的引用
	final oku54c1u724cu7c7bu522b outer;

	FeaturedPageCallback(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onLoadMore(JSONArray array,boolean b) {
		// 遍历新加载的数据并添加到适配器中
		for (int i = 0; i < array.length(); i++) {
			// Elements that are not JSON objects are logged and skipped.
			try {
				outer.adapter.shopList.add(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 显示头部
		outer.adapter.setHasMore(true);
		
		// 如果有下一页，则做出标记
		if(b){
			// 表明有下一页，底部转圈
			outer.adapter.setLoadingState(true);
			outer.hasMoreData = true;
		}else{
			// 表示没有下一页
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}

		// 根据本次数据量重新判断是否还有更多数据
		if (array.length()>=20){
			// 显示加载更多指示器
			outer.adapter.setLoadingState(true);
			// This check runs after the one on b and reassigns both the footer state and
			// hasMoreData, so the page size decides the outcome: 20 or more items, for example 20
			// with b false, leave paging on.
			outer.hasMoreData = true;
		} else {
			// 隐藏底部提醒内容
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}

		// 通知适配器数据已更新
		outer.adapter.refresh();
		// 重置加载状态
		outer.loadingMore = false;
	}

@Override
public void onRefreshWithBrands(JSONArray brandsArray, JSONArray goodsArray, boolean hasNextPage) {
	// 停止刷新动画（外层刷新组件）
	outer.refreshLayout.setRefreshing(false);
	// 禁用刷新功能
	outer.refreshLayout.setEnabled(false);

	// 初始化商品列表（创建新的ArrayList对象）
	outer.adapter.shopList = new ArrayList<JSONObject>();

	// 构建精选店铺标题项（未加入列表）
	JSONObject jx = new JSONObject();
	try {
		jx.put("hunhe", 1);         // 标记为混合类型
		jx.put("biaoti", "精选店铺"); // 设置标题
	} catch (JSONException e) {
		e.printStackTrace();
	}

	// 遍历商品数据数组，添加到列表中
	for (int i = 0; i < goodsArray.length(); i++) {
		// Only goodsArray feeds the list. Items that fail to parse as objects are logged and left
		// out.
		try {
			outer.adapter.shopList.add(goodsArray.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 无论是否有下一页都显示头部
	if (hasNextPage) {
		outer.adapter.setHasMore(true);
	} else {
		outer.adapter.setHasMore(true);
	}

	// 判断商品数据是否达到每页数量（20件），决定是否还有更多数据
	if (goodsArray.length() >= 20) {
		// The threshold of 20 matches ProductLoadMoreScrollListener, which asks for page
		// shopList.size()/20+1 for category 666. For example, 20 items lead to page 2.
		outer.adapter.setLoadingState(true);     // 显示加载更多提示
		outer.hasMoreData = true;  // 标记有更多数据
	} else {
		outer.adapter.setLoadingState(false);    // 隐藏加载更多提示
		outer.hasMoreData = false; // 标记无更多数据
	}

	// 滚动到列表顶部
	outer.recycler.scrollToPosition(0);
	// 通知适配器数据已更新
	outer.adapter.refresh();
	// 重置加载状态
	outer.loadingMore = false;
}
}
