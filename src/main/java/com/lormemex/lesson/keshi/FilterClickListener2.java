/*
 * Click handler that passes every click to applyFilter on its Gaojishaixuan2 owner and ignores the
 * clicked view.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class FilterClickListener2 implements View.OnClickListener {
    final Gaojishaixuan2 owner;

    FilterClickListener2(Gaojishaixuan2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.applyFilter();
    }
}
