package com.lormemex.dftb.sousuo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

/**
 * 精品搜索页 RecyclerView 滚动监听 - 控制回到顶部按钮并触发加载更多
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final SelectSearchView owner; // 外部类引用

    LoadMoreScrollListener(SelectSearchView view) {
        this.owner = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each scroll event suspends autoLoad and restarts the 50 ms timer, so autoLoad returns
        // only after scrolling has paused.
        this.owner.autoSearch = false;
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessageDelayed(0, 50L);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstChild = linearLayoutManager.getChildAt(0);
                // Positions come from the item view's tag, which must parse as an int. Views
                // without a tag are skipped.
                if (firstChild.getTag() != null) {
                    int firstVisibleItemPosition = Integer.parseInt(firstChild.getTag().toString());
                    // The top button appears once the first visible item is past position 8.
                    if (firstVisibleItemPosition > 8) {
                        this.owner.scrollTopButton.setVisibility(0);
                    } else {
                        this.owner.scrollTopButton.setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        this.owner.autoSearch = false;
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessageDelayed(0, 50L);
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstChild = linearLayoutManager.getChildAt(0);
                if (firstChild.getTag() != null) {
                    int firstVisibleItemPosition = Integer.parseInt(firstChild.getTag().toString());
                    // This is the count of visible children, not a position. loadMore adds it to
                    // the first position to get the last item seen.
                    int lastVisibleItemPosition = linearLayoutManager.getChildCount();
                    int totalItemCount = this.owner.adapter.dataList.size();
                    Log.e("jd", firstVisibleItemPosition + "-" + lastVisibleItemPosition + "-" + totalItemCount);
                    loadMore(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, totalItemCount); // 触发加载更多
                }
            }
        }
    }

    /**
     * 判断是否需要加载更多，并发起请求
     * @param recyclerView 列表视图
     * @param firstVisibleItemPosition 第一个可见项的位置
     * @param lastVisibleItemPosition 当前可见项的数量
     * @param totalItemCount 总数据量
     */
    public void loadMore(RecyclerView recyclerView, int firstVisibleItemPosition, int lastVisibleItemPosition, int totalItemCount) {
        String urlComment;
        String verificationData;
        String headerTokenKey;
        String keyword = this.owner.keyword;
        if (keyword.length() > 0) {
            ((Integer) recyclerView.getTag()).intValue();
            if (this.owner.adapter == null || !this.owner.adapter.isLoading) {
                return;
            }
            // Loads when within two items of the end. For example, first 15 plus 4 visible is 19,
            // which is above 20 - 2 = 18. loadingMore blocks overlapping requests until it is
            // cleared elsewhere.
            if (!this.owner.isLoadingMore && firstVisibleItemPosition + lastVisibleItemPosition > totalItemCount - 2) {
                int x = this.owner.adapter.dataList.size();
                this.owner.isLoadingMore = true;
                // Next page number at 20 items per page: 40 loaded gives page 3, and a partial 45
                // also gives 3.
                int i = (x / 20) + 1;
                // tbcMode requests goodsUrl with limit/offset as request type 2000. Here offset
                // carries the page number, not an item offset. Other searches use searchUrl with
                // page as type 2001.
                if (this.owner.tbcMode) {
                    urlComment = "limit=20&offset=" + i + "&keyword=" + UrlUtil.urlEncode(keyword, "utf-8") + this.owner.searchParams;
                    headerTokenKey="token";
                    String headerTokenValue=UserSession.getToken();
                    // The timestamp is appended before signing so the signature covers it. Nothing
                    // may be added after the signQuery output.
                    String modifiedUrl = (this.owner.tbcGoodsUrl + "?" + urlComment) + "&timestamp=" + DateUtil.getTimestamp(2);
                    String newUrl = modifiedUrl + UrlUtils.signQuery(modifiedUrl);
                    this.owner.sendRequest(2000, newUrl, null, new String[]{headerTokenKey}, new String[]{headerTokenValue}, "UTF-8", 5000, "GET", true);

                } else {
                    String urlPage = "page=" + i + "&keyword=" + UrlUtil.urlEncode(keyword, "utf-8") + this.owner.searchParams;
                    verificationData = "token";
                    String verificationValue=UserSession.getToken();
                    String modifiedUrl = (this.owner.superSearchUrl + "?" + urlPage) + "&timestamp=" + DateUtil.getTimestamp(2);
                    String newUrl = modifiedUrl + UrlUtils.signQuery(modifiedUrl);
                    this.owner.sendRequest(2001, newUrl, null, new String[]{verificationData}, new String[]{verificationValue}, "UTF-8", 5000, "GET", true);
                }
            }
        }
    }
}
