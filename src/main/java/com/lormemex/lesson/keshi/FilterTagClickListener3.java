/*
 * Click handler for one filter option that stores the option's tag string as the selected value,
 * then marks only the clicked option view as selected.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.LinearLayout;

class FilterTagClickListener3 implements View.OnClickListener {
    final Gaojishaixuan host;

    FilterTagClickListener3(Gaojishaixuan host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.selectedValue = (String) view.getTag();

        // Every option is cleared before the clicked view is set, so exactly one option shows as
        // selected.
        for (int i = 0; i < host.options.length; i++) {
            host.setOptionSelected(host.optionViews.get(i), false);
        }

        host.setOptionSelected((LinearLayout) view, true);
    }
}
