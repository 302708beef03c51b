/*
 * Flips the adapter's hasLocalImage flag, then calls updateCheckBox so the checkbox matches the
 * new value.
 */
package com.lormemex.productdetail;

import android.view.View;

class ToggleSelectClickListener implements View.OnClickListener {
    final Shengcheng owner;
    ToggleSelectClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {
        owner.adapter.hasLocalImage = !owner.adapter.hasLocalImage;
        owner.updateCheckBox();
    }
}
