/*
 * Follows oku4e3bu9875's state: true resets the fragment's header and false hides its panel;
 * loaded item lists are ignored.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

class ToggleStateListener implements oku4e3bu9875.Callback {
    final GoodsListFragment2 owner;

    ToggleStateListener(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onItemsLoaded(List<String> list) {
    }

    @Override
    public void onStateChanged(boolean z) {
        if (z) {
            owner.resetHeader();
        } else {
            owner.hidePanel();
        }
    }
}
