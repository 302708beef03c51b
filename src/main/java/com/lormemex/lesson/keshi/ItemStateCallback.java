/*
 * State listener for the owner page's list. onStateChanged is empty, so state changes have no
 * effect on the page.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.recycler.RecyclerItemHelper;

class ItemStateCallback implements RecyclerItemHelper.StateListener {
    final oku4e3bu9875u6536u85cf owner;

    ItemStateCallback(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void onStateChanged(int i) {
    }
}
