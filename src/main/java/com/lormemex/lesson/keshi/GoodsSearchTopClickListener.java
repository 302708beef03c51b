/*
 * Back-to-top click: jumps to position 0, reloads through the owner's loader, and hides the button
 * until scrolling passes 8.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** 返回顶部按钮 */
class GoodsSearchTopClickListener implements View.OnClickListener {
    final GoodsListView2 owner;
    GoodsSearchTopClickListener(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.load();
        owner.topButton.setVisibility(View.GONE);
    }
}
