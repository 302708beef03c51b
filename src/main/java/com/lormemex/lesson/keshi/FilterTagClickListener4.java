/*
 * Makes the tapped filter option the only selected one and records its tag as owner.selectedTag.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.LinearLayout;

class FilterTagClickListener4 implements View.OnClickListener {
    final Gaojishaixuan owner;

    FilterTagClickListener4(Gaojishaixuan gaojishaixuan) {
        owner = gaojishaixuan;
    }

    @Override
    public void onClick(View view) {
        owner.selectedTag = (String) view.getTag();
        // Clears the first filterKeys.length entries of filterViews, so filterViews needs at least
        // that many entries; the tapped view must be a LinearLayout.
        for (int i = 0; i < owner.filterKeys.length; i++) {
            owner.setOptionSelected(owner.filterViews.get(i), false);
        }
        owner.setOptionSelected((LinearLayout) view, true);
    }
}
