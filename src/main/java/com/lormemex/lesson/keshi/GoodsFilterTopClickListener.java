/*
 * Back-to-top click: jumps to position 0, reloads the first goods page, and hides the button until
 * scrolling passes position 8 again.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** 返回顶部按钮点击监听 */
class GoodsFilterTopClickListener implements View.OnClickListener {
    final CategoryPageView2 owner;
    GoodsFilterTopClickListener(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.goodsRequest.loadFirstPage();
        owner.topButton.setVisibility(View.GONE);
    }
}
