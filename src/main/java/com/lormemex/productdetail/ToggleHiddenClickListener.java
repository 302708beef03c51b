/*
 * Saves the opposite of the current primary checked state through saveXiadanSetting, then
 * refreshes the reply drawables.
 */
package com.lormemex.productdetail;

import android.view.View;

class ToggleHiddenClickListener implements View.OnClickListener {
    final Shengcheng owner;
    ToggleHiddenClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {
        owner.saveXiadanSetting(!owner.isPrimaryChecked());
        owner.refreshReplyDrawables();
    }
}
