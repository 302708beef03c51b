/*
 * Fills the outer object's brandList from product list responses. onRefresh stops and disables
 * pull-to-refresh, replaces the list and scrolls to the top, while onLoadMore appends a page. Both
 * first set hasMoreData and the footer from b, then reassign them from whether the page held at
 * least 40 items. Both finally clear loadingMore so ProductLoadMoreScrollListener can request page
 * brandList.size()/40+1.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.BrandListRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品加载回调接口的实现类
 * 功能：处理商品列表的分页数据加载，包括刷新和加载更多操作
 */
class ProductPageCallback implements BrandListRequest.BrandListListener {
	// 外部类的引用，用于访问其成员变量
	final oku54c1u724cu7c7bu522b outer;

	/**
	 * 构造函数
	 * @param outer 外部类的实例引用
	 */
	ProductPageCallback(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	/**
	 * 加载更多数据的回调方法
	 * 用于滚动到底部时加载更多商品数据
	 * @param array 新加载的商品数据数组
	 * @param b 是否还有下一页数据
	 */
	@Override
	public void onLoadMore(JSONArray array,boolean b) {
		// 遍历新加载的数据，将其添加到现有商品列表中
		for (int i = 0; i < array.length(); i++) {
			// Elements that are not objects are logged and skipped. The next page is computed from
			// the list size, so skipping shifts it: 79 items give 79/40+1 = 2, while 80 give 3.
			try {
				outer.adapter.brandList.add(array.getJSONObject(i));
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
			// These values hold only until the size check below reassigns both.
			outer.hasMoreData = true;
		}else{
			// 表示没有下一页
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}
		
		// 根据本次数据量重新判断是否还有更多数据
		if (array.length()>=40){
			// 显示加载更多指示器
			outer.adapter.setLoadingState(true);
			// The final state comes from this check. For example, b true with 25 items ends with
			// hasMoreData false and the footer off.
			outer.hasMoreData = true;
		} else {
			// 隐藏底部提醒内容
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}


		// 通知适配器数据已更新，刷新界面
		outer.adapter.refresh();

		// loadingMore is cleared last, so the scroll listener can request again only after the
		// list and footer are updated.
		outer.loadingMore = false;
	}

	/**
	 * 刷新数据的回调方法
	 * 用于下拉刷新整个商品列表
	 * @param array 新加载的商品数据数组
	 * @param b 是否还有下一页数据
	 */
	@Override
	public void onRefresh(JSONArray array,boolean b) {
		// 停止下拉刷新动画
		outer.refreshLayout.setRefreshing(false);
		// Disabling refreshLayout stops later pull gestures from reaching ProductRefreshListener.
		outer.refreshLayout.setEnabled(false);
		// 清空现有数据，创建新的商品列表
		outer.adapter.brandList = new ArrayList<JSONObject>();
		
		// 遍历新加载的数据，将其添加到商品列表中
		for (int i = 0; i < array.length(); i++) {
			try {
				outer.adapter.brandList.add(array.getJSONObject(i));
			} catch (JSONException e) {
				// JSON解析异常，打印错误信息
				e.printStackTrace();
			}
		}
		
		if(b){
			// 显示头部
			outer.adapter.setHasMore(true);
		}else{
			// 否则也要显示头部
			outer.adapter.setHasMore(true);
		}


		// 如果有下一页，则做出标记
		if(b){
			// 表明有下一页，底部转圈
			outer.adapter.setLoadingState(true);
			// Set from b first; the size check below reassigns both values.
			outer.hasMoreData = true;
		}else{
			// 表示没有下一页
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}

		// 根据本次数据量重新判断是否还有更多数据
		if (array.length()>=40){
			// 显示加载更多指示器
			outer.adapter.setLoadingState(true);
			outer.hasMoreData = true;
		} else {
			// 隐藏底部提醒内容
			outer.adapter.setLoadingState(false);
			// 标记设置为没有额外数据了，到底了
			outer.hasMoreData = false;
		}


		

		// 滚动到列表顶部
		outer.recycler.scrollToPosition(0);
		// 通知适配器数据已更新，刷新界面
		outer.adapter.refresh();
		// 重置加载更多标志位，允许继续加载
		outer.loadingMore = false;
	}
}
