package com.lormemex.dftb.sousuo;

import android.view.View;

/**
 * 滚动到顶部点击监听 - 点击回到顶部按钮
 */
class ScrollTopClickListener implements View.OnClickListener {
    final SelectSearchView owner; // 精品搜索页（外部类引用)

    ScrollTopClickListener(SelectSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.recyclerView.scrollToPosition(0);
        // Marks this load as not coming from pull-to-refresh; RefreshListener sets the flag to
        // true instead.
        this.owner.isRefreshing = false;
        this.owner.load();
        this.owner.scrollTopButton.setVisibility(8); // 隐藏回到顶部按钮
    }
}
