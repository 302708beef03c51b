/*
 * Selects a filter tab on tap. The tapped view's String tag becomes selectedTag, then each of the
 * first filterKeys.length entries of filterViews is unselected. Last, the tapped view, cast to
 * LinearLayout, is selected.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.LinearLayout;

class TabClickListener implements View.OnClickListener {
    final Gaojishaixuan owner;

    TabClickListener(Gaojishaixuan owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectedTag = (String) v.getTag();
        for (int i = 0; i < owner.filterKeys.length; i++) {
            owner.setOptionSelected(owner.filterViews.get(i), false);
        }
        owner.setOptionSelected((LinearLayout) v, true);
    }
}
