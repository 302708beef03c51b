/*
 * Resets the owner's selection on click, then leaves only its first option checked and its second
 * option unchecked.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class AdvancedFilterClickListener2 implements View.OnClickListener {
    final Gaojishaixuan owner;

    AdvancedFilterClickListener2(Gaojishaixuan owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // This runs before both setChecked calls, so their two states are the last ones applied.
        owner.clearSelection();
        owner.setChecked(owner.firstOption, true);
        owner.setChecked(owner.secondOption, false);
    }
}
