package com.lormemex.dftb.sousuo;

import com.lormemex.zsq.Jingdong.ok京东类别;

/**
 * 搜索状态监听 - 根据搜索结果显示/隐藏空状态
 */
class SearchStateListener implements com.lormemex.zsq.Jingdong.SearchListener {

    final 线报搜索 owner;

    SearchStateListener(线报搜索 view) {
        this.owner = view;
    }

    @Override
    public void onChanged(boolean hasResults) {
        this.owner.loadingView.setVisibility(4);
        this.owner.categoryView.setVisibility(0);
        // With no results the category view is hidden again (INVISIBLE) right after being shown,
        // leaving only the empty view visible.
        if (!hasResults) {
            this.owner.categoryView.setVisibility(4);
            this.owner.emptyView.setVisibility(0);
        } else {
            this.owner.emptyView.setVisibility(8);
        }
    }
}
