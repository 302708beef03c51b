package com.lormemex.dftb.sousuo;

import com.lormemex.zsq.Jingdong.oku4eacu4e1cu7c7bu522b;

/**
 * 搜索状态监听 - 根据搜索结果显示/隐藏空状态
 */
class SearchStateListener implements oku4eacu4e1cu7c7bu522b.SearchListener {

    final XianbaoSearchView owner;

    SearchStateListener(XianbaoSearchView view) {
        this.owner = view;
    }

    @Override
    public void onChanged(boolean hasResults) {
        this.owner.loadingView.setVisibility(4);
        this.owner.resultPage.setVisibility(0);
        // With no results the category view is hidden again (INVISIBLE) right after being shown,
        // leaving only the empty view visible.
        if (!hasResults) {
            this.owner.resultPage.setVisibility(4);
            this.owner.emptyView.setVisibility(0);
        } else {
            this.owner.emptyView.setVisibility(8);
        }
    }
}
