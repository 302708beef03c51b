/*
 * Clears the owner's selection on each click, then sets firstOption unchecked and secondOption
 * checked, in that order.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final Gaojishaixuan owner;

    FilterClickListener(Gaojishaixuan owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clearSelection();
        owner.setChecked(owner.firstOption, false);
        owner.setChecked(owner.secondOption, true);
    }
}
