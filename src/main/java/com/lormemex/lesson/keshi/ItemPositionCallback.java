/*
 * Passes a position selection on the owner page's list to its adapter's onItemClicked, using the
 * second argument as the position. Page changes and scroll-state reports are ignored.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.RecyclerView;

import com.lormemex.zsq.recycler.RecyclerItemHelper;

class ItemPositionCallback implements RecyclerItemHelper.PositionListener {
    final oku4e3bu9875u6536u85cf owner;

    ItemPositionCallback(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void onPageChanged(int i) {
    }

    @Override
    public void onPositionSelected(int i, int i2) {
        this.owner.adapter.onItemClicked(i2);
    }

    @Override
    public void onScrollStateReport(RecyclerView recyclerView, int i) {
    }
}
