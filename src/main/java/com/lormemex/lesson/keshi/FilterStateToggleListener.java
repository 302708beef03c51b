/*
 * Click handler that flips the page's selectedIndex between 6 and 7, applies it through set筛选条件,
 * and then tells the page's listener that the filter changed.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** Toggle 筛选条件 6↔7 */
class FilterStateToggleListener implements View.OnClickListener {
    final Gaojishaixuan2 page;

    FilterStateToggleListener(Gaojishaixuan2 activity) {
        page = activity;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 6 resets to 6. This includes a 4 or 5 left by FilterToggleListener
        // on the same field.
        if (page.selectedIndex == 6) {
            page.selectedIndex = 7;
        } else {
            page.selectedIndex = 6;
        }
        page.set筛选条件(page.selectedIndex);
        page.listener.onFilterChanged();
    }
}
