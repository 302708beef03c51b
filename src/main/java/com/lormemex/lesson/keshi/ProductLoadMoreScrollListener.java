/*
 * Scroll listener for the outer product list. During scrolling it clears scrollIdle, restarts a 50
 * ms delayed message 0 on the outer handler, and shows the back-to-top button past position 8.
 * When the scroll state changes, it uses the first child's tagged position to decide whether to
 * request the next page. That request is guarded by hasMoreData and loadingMore, which the page
 * callbacks reset.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ProductLoadMoreScrollListener extends RecyclerView.OnScrollListener {
	private final oku54c1u724cu7c7bu522b outer;

	ProductLoadMoreScrollListener(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// RefreshHandler sets scrollIdle back to true whenever it dispatches a message.
		outer.scrollIdle=false;
		// Removing the pending message before posting again means only the last event's 50 ms
		// timer fires; events every 16 ms keep pushing it back.
		outer.handler.removeMessages(0);
		outer.handler.sendEmptyMessageDelayed(0,50);//延时发送空闲信号



		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// 检查布局管理器是否为线性布局管理器
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			// 检查是否有可见的子项
			if (linearLayoutManager.getChildCount() > 0) {
				// 获取第一个可见项
				View viewf = linearLayoutManager.getChildAt(0);

				// 检查第一个可见项是否有标签
				if(viewf.getTag()!=null){
					// 获取第一个可见项的位置
					int firstVisibleItemPosition2 = Integer.parseInt(viewf.getTag().toString());
					// 如果第一个可见项的位置大于8，显示回到顶部按钮
					if(firstVisibleItemPosition2 > 8){
						outer.topButton.setVisibility(View.VISIBLE);
					}else{
						// 否则隐藏回到顶部按钮
						outer.topButton.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		//滑动状态变化
		if(layoutManager instanceof LinearLayoutManager){
			LinearLayoutManager	mLayoutManager_fenlei=( LinearLayoutManager)layoutManager;
			if (mLayoutManager_fenlei.getChildCount() > 0) {

				View viewf = mLayoutManager_fenlei.getChildAt(0);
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

	// 检查是否需要加载更多数据
	public void checkLoadMore(RecyclerView recyclerView, int lastVisibleItemPosition, int visibleItemCount, int totalItemCount) {

		// 没有更多数据时不加载
		if (!outer.hasMoreData){
			return;
		}
		
		
		// loadingMore stays true from the request until onLoadMore or onRefresh in the page
		// callbacks sets it false, so only one request runs at a time.
		if (outer.loadingMore)
			return;
		// 判断是否滚动到了数据底部
		if (lastVisibleItemPosition + visibleItemCount > totalItemCount - 3) {
			// 到底部，加载更多数据
			outer.loadingMore = true;
				// 如果是特色商品分类（categoryId为666）
				if(outer.category.equals("666")){
					// 按已加载数量计算下一页的页码
					int nextPage=outer.adapter.shopList.size()/20+1;
					// Category "666" pages shopList at 20 per page with integer division: 45 items
					// give 45/20+1 = 3.
					outer.couponLoader.loadPage(nextPage);
				}else{
					// 计算下一页的页码
					int nextPage=outer.adapter.brandList.size()/40+1;
					// Other categories page brandList at 40 per page, which matches the 40-item
					// threshold in ProductPageCallback: 80 items give page 3.
					outer.productLoader.loadPage(nextPage);
				}

		}
	}
}
