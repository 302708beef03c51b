/*
 * Click handler that flips the page's selectedIndex between 4 and 5, applies it through set筛选条件,
 * and then notifies the page's listener.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** Toggle 筛选条件 4↔5 */
class FilterToggleListener implements View.OnClickListener {
    final Gaojishaixuan2 page;

    FilterToggleListener(Gaojishaixuan2 activity) {
        page = activity;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 4 resets to 4. This includes a 6 or 7 set by
        // FilterStateToggleListener.
        if (page.selectedIndex == 4) {
            page.selectedIndex = 5;
        } else {
            page.selectedIndex = 4;
        }
        page.set筛选条件(page.selectedIndex);
        page.listener.onFilterChanged();
    }
}
