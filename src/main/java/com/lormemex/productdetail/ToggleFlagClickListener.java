/*
 * Saves the opposite of the current secondary checked state through saveKoulingSetting, then
 * refreshes the reply drawables.
 */
package com.lormemex.productdetail;

import android.view.View;

class ToggleFlagClickListener implements View.OnClickListener {
    final Shengcheng owner;
    ToggleFlagClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {
        owner.saveKoulingSetting(!owner.isSecondaryChecked());
        owner.refreshReplyDrawables();
    }
}
