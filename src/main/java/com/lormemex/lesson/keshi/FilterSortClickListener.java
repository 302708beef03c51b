package com.lormemex.lesson.keshi;

import android.view.View;

/**
 * Forwards each click to the panel listener's onSortTabSelected, passing the clicked view and the
 * panel's selectedIndex as read at click time.
 */
class FilterSortClickListener implements View.OnClickListener {
    final Gaojishaixuan2 gaojishaixuan;

    FilterSortClickListener(Gaojishaixuan2 gaojishaixuan) {
        this.gaojishaixuan = gaojishaixuan;
    }

    @Override
    public void onClick(View view) {
        gaojishaixuan.listener.onSortTabSelected(view, gaojishaixuan.selectedIndex);
    }
}
