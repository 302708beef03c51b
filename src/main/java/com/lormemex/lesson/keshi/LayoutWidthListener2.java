/*
 * On every global layout pass, it reads the fragment's content height and applies it as the pager
 * height of the adapter's category holder.
 */
package com.lormemex.lesson.keshi;

import android.view.ViewTreeObserver;

class LayoutWidthListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodsListFragment2 owner;

    LayoutWidthListener2(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onGlobalLayout() {
        int contentHeight = owner.getContentHeight();
        owner.adapter.categoryHolder.setPagerHeight(contentHeight);
    }
}
