/*
 * Click listener that flips a target view between VISIBLE and INVISIBLE, so the view keeps its
 * layout space. A GONE target counts as not visible, so the first click shows it.
 */
package com.lormemex.productdetail;

import android.view.View;

class VisibilityToggleListener implements View.OnClickListener {
    private final View target;
    final Maixc.ViewHolder holder;
    VisibilityToggleListener(Maixc.ViewHolder viewHolder,View target) {
        this.holder = viewHolder;
        this.target = target;
    }

    @Override public void onClick(View v) {
        if (target.getVisibility() == View.VISIBLE) {
            target.setVisibility(View.INVISIBLE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }
}
