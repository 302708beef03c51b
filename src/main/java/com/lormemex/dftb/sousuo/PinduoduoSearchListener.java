package com.lormemex.dftb.sousuo;

import com.selveren.goods.GoodsListView;

/**
 * 拼多多搜索监听 - 搜索结果变化时更新UI状态
 */
class PinduoduoSearchListener implements GoodsListView.OnLoadStateListener {

    /**
     * On every change the loading view is hidden (INVISIBLE) and the category view shown.
     */
    final PinduoduoSearchView owner;

    PinduoduoSearchListener(PinduoduoSearchView view) {
        this.owner = view;
    }

    @Override
    public void onLoadState(boolean isLoading) {
        this.owner.loadingView.setVisibility(4);
        this.owner.categoryView.setVisibility(0);
        // The empty view is shown when the flag is false and removed (GONE) when it is true.
        if (!isLoading) {
            this.owner.emptyView.setVisibility(0);
        } else {
            this.owner.emptyView.setVisibility(8);
        }
    }
}
