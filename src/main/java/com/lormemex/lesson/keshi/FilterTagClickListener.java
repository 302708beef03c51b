package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener for the first group of filter options: stores the tag of the clicked option,
 * clears the selection of all options in the group and highlights the clicked one.
 */
class FilterTagClickListener implements View.OnClickListener {
    final Gaojishaixuan owner;

    FilterTagClickListener(Gaojishaixuan gaojishaixuan) {
        owner = gaojishaixuan;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String and the view a LinearLayout, or the casts throw.
        owner.firstValue = (String) view.getTag();
        // Clearing every option first leaves exactly one option highlighted.
        for (int i = 0; i < owner.firstOptions.length; i++) {
            owner.setOptionSelected(owner.firstOptionViews.get(i), false);
        }
        owner.setOptionSelected((LinearLayout) view, true);
    }
}
