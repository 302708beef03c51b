/*
 * On click, hides the Gaojishaixuan2 panel first and then reports a filter change to that panel's
 * listener.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class FilterButtonClickListener2 implements View.OnClickListener {
    final Gaojishaixuan2 gaojishaixuan;

    FilterButtonClickListener2(Gaojishaixuan2 gaojishaixuan) {
        this.gaojishaixuan = gaojishaixuan;
    }

    @Override
    public void onClick(View v) {
        gaojishaixuan.hidePanel();

        gaojishaixuan.listener.onFilterChanged();
    }
}
