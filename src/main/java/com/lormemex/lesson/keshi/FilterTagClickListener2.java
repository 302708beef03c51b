/*
 * Click listener for the second group of filter options. It stores the clicked option's tag in
 * secondValue, clears the highlight on each option view and then highlights the clicked one.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.LinearLayout;

class FilterTagClickListener2 implements View.OnClickListener {
    final Gaojishaixuan owner;

    FilterTagClickListener2(Gaojishaixuan gaojishaixuan) {
        this.owner = gaojishaixuan;
    }

    @Override
    public void onClick(View view) {
        this.owner.secondValue = (String) view.getTag();
        // The loop count comes from secondOptions, so secondOptionViews must hold at least that
        // many views.
        for (int i = 0; i < this.owner.secondOptions.length; i++) {
            this.owner.setOptionSelected(this.owner.secondOptionViews.get(i), false);
        }
        this.owner.setOptionSelected((LinearLayout) view, true);
    }
}
