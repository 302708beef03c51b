package com.lormemex.lesson.keshi;

import android.view.View;

/**
 * Layout-change listener MineView sets on its grid. The original body is not in the tree and no
 * caller shows what it did, so it reacts to nothing.
 */
class CardGridLayoutListener implements View.OnLayoutChangeListener {
    final MineView owner;

    CardGridLayoutListener(MineView owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
